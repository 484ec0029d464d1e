import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class PinPointerMain extends JComponent implements Runnable {
	// needed by Runnable to run code
	// when it needs to pause the running
	// code this gets set to null, which
	// in turn signals the thread to stop
	// doing whatever it was doing
	volatile Thread my_app;
	
	//The Pane that does all the plotting stuff
	JPanelRenderer pane;
	
	//A refernece to this class, used to acces the
	//UI objects from other functions and classes
	static PinPointerMain thisPinPointer;
	
	//Used for the menubar stuff
	JMenuBar menuBar; 
	JMenu menuFile;
	JMenu menuCommands;
	JMenu menuOptions;
	JMenu menuHelp;
	JMenuItem miOpen;
	JMenuItem miSaveAs;
	JMenuItem miExit;
	JMenuItem miAbout;
	JMenuItem miConnect;
	JMenuItem miDisconnect;
	JMenuItem miPause;
	JMenuItem miResume;
	
	//Used for the data display
	JPanel dataPanel;
	JPanel sensPanel;
	JPanel commandButtonsPanel;
	JPanel statusBarPanel;
	JPanel graphPanel;
	private JLabel lblWords1;
	private JLabel lblCurrReading;
	private JLabel lblWords2;
	private JLabel lblLowReading;
	private JLabel lblWords3;
	private JLabel lblHighReading;
	private JLabel lblWords4;
	private JLabel lblWords5;
	private JLabel lblWords6;
	private JLabel lblWords7;
	private JLabel lblStatusBar;
	private JLabel lblNoData;
	private JButton buttonStart;
	private JButton buttonPause;
	private JButton buttonReset;
	private JButton buttonConnect;
	private JButton buttonDisconnect;
	private JButton buttonSetValues;
	private JButton buttonDefaultValues;
	private JButton buttonResume;
	
	public Vector myvect;
	JTextField txtHighColor;
	JTextField txtLowColor;
	JTextField txtSensFactor;
	JTextField txtNumScansSec;
	int lowColorValue;
	int highColorValue;
	
	boolean connected = false; // set true then connected
	boolean firsttime = true; // is this running for the first time
	boolean paused = false; // is it paused?
	boolean started = true; // is it started?
	SThread t; // holds a ref to the device inteface thread
		
	static JFrame frame; //main form
	
	long medHighVal; // values between low and high
	long medLowVal;
	
	final int sFontSize = 19; //size for fonts
	
	boolean firstConnect = true; // first connection to device?
	
	
	public static void main(String args[]) {
		// If the look and feel cannot be loaded, the default one stays in use.
		try {
			UIManager.setLookAndFeel("net.java.plaf.windows.WindowsLookAndFeel");
		} catch (Exception th) {
			
		}
		
		frame = new JFrame("Geo PinPointer 1.0");
	
		
		//Make our Object, and call init_pane to
		//make the pane and all the components
		//in it
		thisPinPointer = new PinPointerMain();
		thisPinPointer.init_pane(frame);
		
		//Make it a nice size, then do some
		//nice random stuff
		frame.setSize(680, 550);
		frame.validate();
		frame.setVisible(true);
		frame.setIconImage(Toolkit.getDefaultToolkit().getImage("pp15.gif"));				
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);//close everything when the window is closed
	}
	
	//checks for values on start up. 
		public String checkConfigValues(int lLowValue, int lHighValue, int iScansPer, double dSensFactor){
			String s = new String("");
			
			if (lLowValue > -5){
				s = (s + "Low Color Value must be between -50 and -5\n");
				txtLowColor.setText("-5"); //set the value to reasonable defaults
			}
			if (lLowValue < -50){
				s = (s + "Low Color Value must be between -50 and -5\n");
				txtLowColor.setText("-50"); //set the value to reasonable defaults
			}
			if (lHighValue > 50){
				s = (s + "High Color Value must be between 5 and 50\n");
				txtHighColor.setText("50"); //set the value to reasonable defaults
			}
			if (lHighValue < 5){
				s = (s + "High Color Value must be between 5 and 50\n");
				txtHighColor.setText("5"); //set the value to reasonable defaults
			}
			if (iScansPer < 1){
				s = (s +"Scans per second must be between 1 and 20\n");
				txtNumScansSec.setText("1"); //set the value to reasonable defaults
			}
			if (iScansPer > 20){
				s = (s +"Scans per second must be between 1 and 20\n");
				txtNumScansSec.setText("20"); //set the value to reasonable defaults
			}
			if (dSensFactor < .4){
				s = (s + "Sensitivity must be between .4 and .9\n");
				txtSensFactor.setText(".4");// //set the value to reasonable defaults
			}
			if (dSensFactor > .9){
				s = (s + "Sensitivity must be between .4 and .9\n");
				txtSensFactor.setText(".9");// //set the value to reasonable defaults
			}
			
			
		
			return s;
		}

		public void setConfigValues(){
			String s = new String("");
			
			//get the string from the text boxes and convert to values
			try {
				s = checkConfigValues(Integer.parseInt(txtLowColor.getText()), 
										Integer.parseInt(txtHighColor.getText()), 
										Integer.parseInt(txtNumScansSec.getText()), 
										Double.parseDouble(txtSensFactor.getText()));
			} catch (NumberFormatException e) {
				// a box that does not hold a number puts all of them back to the defaults
				setDefaultValues();
				s = "Values must be numbers, so the default values are used\n";
			}

			// This must be parsed again after checkConfigValues, because that call may have
			// rewritten the fields to their clamped values. Scans per second is never below 1
			// here, so the division below cannot be by zero.
			int lLowValue = Integer.parseInt(txtLowColor.getText());
			int lHighValue = Integer.parseInt(txtHighColor.getText());
			int iScansPer = Integer.parseInt(txtNumScansSec.getText());
			double dSensFactor = Double.parseDouble(txtSensFactor.getText());
						
			//calc the Ms for the ms sleep between scans
			int ms = Math.round(1000/iScansPer);
			
		
			
			//Show the message box if we have somthing to say
			if (s.compareTo("") !=0) {
				
				JOptionPane.showMessageDialog(frame, s, "Warning", JOptionPane.WARNING_MESSAGE);
			}
			
			//Set the color thresholds
			lowColorValue = lLowValue;
			highColorValue = lHighValue;
			
			//This sets the value in ms for the thread reading data to sleep between scans
			t.setMs(ms);
			
			//Used for the determineColor() method
			medHighVal = Math.round(dSensFactor * highColorValue);
			medLowVal = Math.round(dSensFactor * lowColorValue);
			
		}

		public void pause_data() {
			t.pause();
		}

		public void resume_data() {
			t.unpause();
		}

		public void disconnect_data() {
			// If nothing was ever connected, t is null. The resulting exception is swallowed along
			// with any others, so closeApp still exits.
			try {
				if (t.isConnected()) {
					t.disconnect(); // disconnect from the device
				}
			} catch (Exception e) {} //do nothing
		}

		// this does everything in the ui
		public void init_pane(JFrame frame) {
		
			makeMenuBar();
						
			makeSensPanel();
		
			makeCommandButtonsPanel();
			
			makeStatusBarPanel();
		
			makeDataPanel();
								
			setStatusBarText("Not connected",  Color.GRAY);
						
			makeGraphPanel();
			
			// main resizes the frame to 680 x 550 afterwards, so the packed size does not last.
			frame.pack();	
			frame.setVisible(true);
			
		}
		
		private void buttonDefaultValuesActionPerformed(ActionEvent event) {
			//just call the defaultvalue function
			setDefaultValues();
		}

		//this should be self explanatory
		private void setDefaultValues(){
			// set values in text boxes
			txtLowColor.setText("-20");
			txtHighColor.setText("20");
			txtNumScansSec.setText("5");
			txtSensFactor.setText(".75");
		}
	
		private void miOpenActionPerformed(ActionEvent event) {
			
			
		}

		private void miSaveAsActionPerformed(ActionEvent event) {
			
		}

		private void miExitActionPerformed(ActionEvent event) {
			closeApp();
		}

		private void miConnectActionPerformed(ActionEvent event) {
			
		}

		private void miDisconnectActionPerformed(ActionEvent event) {
		
		}

		private void miPauseActionPerformed(ActionEvent event) {
			
		}

		private void miResumeActionPerformed(ActionEvent event) {
			
		}

		private void miStartActionPerformed(ActionEvent event) {
			
		}

		private void miAboutActionPerformed(ActionEvent event) {
			//About message box
			JOptionPane.showMessageDialog(frame, "PinPointer 1.0 Java Edition\n" + "2005 Sample Devices/Sample Labs\n" , "About", JOptionPane.PLAIN_MESSAGE);
		}

		//Wrapper for joptionpane
		private void errorBox(String msg){
			JOptionPane.showMessageDialog(frame, "Error: " + msg , "Error", JOptionPane.ERROR_MESSAGE);
		}

		//starts reading, then swaps the start button for the pause button
		private void buttonStartActionPerformed(ActionEvent event) {
			do_start();
			
			firsttime = false;
			// Start is swapped for Pause in the same slot.
			buttonStart.setEnabled(false);
			buttonStart.setVisible(false);
			buttonPause.setEnabled(true);
			buttonPause.setVisible(true);
		}

		private void buttonPauseActionPerformed(ActionEvent event) {
			do_pause();
			
			buttonPause.setEnabled(false);
			buttonPause.setVisible(false);
			buttonResume.setEnabled(true);
			buttonResume.setVisible(true);
		}

		private void buttonResumeActionPerformed(ActionEvent event) {
			do_resume();
			
			buttonResume.setEnabled(false);
			buttonResume.setVisible(false);
			buttonPause.setEnabled(true);
			buttonPause.setVisible(true);
		}
	
		public void do_start(){
			setEnableTextBoxes(false);
			buttonDefaultValues.setEnabled(false);
			
			started = true;
			setStatusBarText("In live mode",  Color.GREEN);
			lblNoData.setVisible(false);
			//get vals again, then reset the reading thread
			setConfigValues();
			t.doReset(); 
						
			// firsttime is still true during the first Start press, because
			// buttonStartActionPerformed clears it only after this call returns. The reading
			// thread is started once; every later start only unpauses it.
			if (firsttime) { 
				t.start(); //start the reading thread the first time
			} else {
				t.unpause(); //else unpause it
			}
			
			//start the run() loop of this class
			my_app = new Thread(this);
			my_app.start();
		}
		
		//does the pause
		public void do_pause(){
			//allow settign of values
			buttonDefaultValues.setEnabled(true);
			setEnableTextBoxes(true);
			//set status and tell the reading thread to sleep
			paused = true;
			setStatusBarText("Paused",  Color.BLUE);
			// The drawing loop exits after finishing its current pass. The reading thread is
			// paused separately.
			my_app = null; //this signals the run() function to stop
			t.pause(); //pause the reading thread
		}
		
		//resumes processing/reading/collecting
		public void do_resume(){
			//disable value setting
			buttonDefaultValues.setEnabled(false);
			setEnableTextBoxes(false);
			
			//reset the system
			paused = false;
			setStatusBarText("In live mode",  Color.GREEN);
			lblNoData.setVisible(false);
			setConfigValues(); //reset values from formn
			t.doReset(); // and reset the reading thread
			t.unpause(); // unpause the reading thread
			my_app = new Thread(this); // start the run() function again
			my_app.start();
		}
		
		private void buttonConnectActionPerformed(ActionEvent event) {
			
			setStatusBarText("Connecting",  Color.GRAY); 
			
			// The reading thread object is created once and reused for every later connect.
			if (firstConnect) {
				// 3 is passed to the reading thread as given.
				t = new SThread(3);
				firstConnect = false;
			}
			
			try {
				t.setupConnection(); //set up the connection
			} catch (Exception e) {
				errorBox("Connection is all ready in use\n Close all other applications.");
			}

			
			if (t.connectionControl()) // open the connection control
			{
				if (t.connect()) { // attempt to connect
					setStatusBarText("Connected", Color.YELLOW);
					
					//change buttons apropriately
					buttonStart.setEnabled(true);
					buttonConnect.setText("Disconnect");
					connected = true;
					buttonConnect.setVisible(false);
					buttonConnect.setEnabled(false);
					buttonDisconnect.setVisible(true);
					buttonDisconnect.setEnabled(true);
					
				} else { // else we dont connect
					setStatusBarText("Connection failed. Check Unit.",  Color.RED);
				}
				
			} else // else the connection control failed
			{
				setStatusBarText("Connection failed. Check Unit.",  Color.RED);
			}

		}

		/**
		 * Puts the controls back to their pre-Start state: Connect shown, and Start shown but
		 * disabled until the next connect. The run() loop also calls this when the device drops.
		 */
		private void buttonDisconnectActionPerformed(ActionEvent event) { //just reset everything
			//set everything apropriately 
			
			t.pause();
			disconnect_data();
			connected = false;
			// the drawing loop writes the readings only under this lock, so none follows the reset
			synchronized (this) {
				lblCurrReading.setText("N/A");
				lblLowReading.setText("N/A");
				lblHighReading.setText("N/A");
				my_app = null;
			}
			
			setStatusBarText("Not connected",  Color.GRAY);
			buttonConnect.setText("Connect");

			buttonResume.setEnabled(false);
			buttonResume.setVisible(false);
			buttonStart.setText("Start");
			buttonStart.setEnabled(false);
			buttonStart.setVisible(true);
			buttonPause.setEnabled(false);
			buttonPause.setVisible(false);
			buttonDisconnect.setVisible(false);
			buttonDisconnect.setEnabled(false);
			buttonConnect.setVisible(true);
			buttonConnect.setEnabled(true);
			setEnableTextBoxes(true);
			
			// The error flag is cleared last so that the next run() loop started after a reconnect
			// does not exit immediately.
			t.setConnectionError(false);
		}

		public void setEnableTextBoxes(boolean val){
			txtHighColor.setEnabled(val);
			txtLowColor.setEnabled(val);
			txtNumScansSec.setEnabled(val);
			txtSensFactor.setEnabled(val);
		}
		
	
		public void closeApp() {
			disconnect_data();
			System.exit(0);
		}

		//Updates the gui side with the current, low and high readings
		public void updateUI(int lcurrentValue, int llowest, int lhighest){
			
			
			// The readings are shown as plain integers in the 35 px wide labels.
			lblCurrReading.setText(new String("" + lcurrentValue));
			lblLowReading.setText(new String("" + llowest));
			lblHighReading.setText(new String("" + lhighest));
		}
		//just a nice method to help the ui be cool
		public void setStatusBarText(String str, Color col){
			lblStatusBar.setText(str);
			lblStatusBar.setBackground(col);
		}
	
		//Determines the color that the graph will be, based off the value
		public Color determineColor(int iValue){
			Color ret; 
			//Based off low and high, with med values inbetween
			
			if (iValue >= highColorValue) {
				ret = Color.RED;
			} else if (
					(highColorValue > iValue) && (iValue > medHighVal)) {
				ret = Color.ORANGE;
			} else if (iValue <= lowColorValue) {
				ret = Color.BLUE;
			} else if (
					(lowColorValue < iValue) && (iValue < medLowVal)) {
				ret = Color.YELLOW;
			} else {
				ret = Color.GREEN;
			}
						
			
			return ret;
		
		}
		
	
		/**
		 * Drawing loop for the graph and readings. It keeps running only while my_app still points
		 * at this thread, so setting my_app to null or starting a new thread ends this one after
		 * its current pass. It also ends as soon as the reading thread reports a connection error.
		 */
		public void run() {

			int l = 0; //value for graph
			int lLow = 0;
			int lHigh = 0;

			final Thread thisThread; // references the current thread
			
			thisThread = Thread.currentThread(); //get a reference to the current thread
			
			//scroll up the graph by 4px every 30 ms that
			//takes care of all scrolling
			while (my_app == thisThread && !t.getConnectionError()) {	
						
				pane.doPaint();
				pane.scrollUp(4);
				
				//Make sure that objects exist, if they dont we cant read values
				//dont want a bad pointer
				try{
					// Until the reading thread has data, the graph point is drawn black and the
					// labels are left unchanged.
					if (t.getData()!= null){
						//update the values by calling updateUI and retriving the
						//values from the values vects on the reading thread
						l = ((Integer)t.getData().get(0)).intValue();
						synchronized (this) {
							if (my_app == thisThread)
								updateUI(l, ((Integer)t.getLow().get(0)).intValue(), ((Integer)t.getHigh().get(0)).intValue());
						}
						
						Color colorToUse = determineColor(l);
						//value display color is same as graph point
						pane.changeColor(colorToUse);
					} else {
						pane.changeColor(Color.BLACK);
					}
					Thread.sleep(30); //sleep for 30 ms so a new pixel is visible img
				} catch (InterruptedException e){}
			}
			
			//if theres a connection error then lets pop it to disconnect
			if (t.getConnectionError()) {
				//call the disconnect event
				buttonDisconnectActionPerformed(new ActionEvent(new Object(), 9999, "foo"));
				//show a error msg
				errorBox("Error: Device has disconnected, Pinpointer reset.");
			}
		}
	
	// *****************************************************************************************************************************
	// Form creation functions
	// 
	
	private void makeCommandButtonsPanel(){
		commandButtonsPanel = new JPanel();
		commandButtonsPanel.setLayout(null);
		commandButtonsPanel.setBounds(15, 15, 250, 100);
		commandButtonsPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
						null,
						"Commands",
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION,
						new Font("Trebuchet MS", Font.BOLD, 14)),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		frame.getContentPane().add(commandButtonsPanel);
			
		buttonConnect = new JButton();
		buttonConnect.setText("Connect");
		buttonConnect.setFont(new Font("Trebuchet MS", Font.PLAIN, sFontSize));
		buttonConnect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonConnectActionPerformed(evt);
			}
		});
		// Connect and Disconnect share these bounds; only one of them is ever visible and enabled
		// at a time.
		buttonConnect.setBounds(20, 25, 210, 25);
		commandButtonsPanel.add(buttonConnect);
		buttonConnect.setMnemonic(KeyEvent.VK_C);

				
		buttonDisconnect = new JButton();
		buttonDisconnect.setText("Disconnect");
		buttonDisconnect.setVisible(false);
		buttonDisconnect.setFont(new Font("Trebuchet MS", Font.PLAIN, sFontSize));
		buttonDisconnect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonDisconnectActionPerformed(evt);
			}
		});
		buttonDisconnect.setBounds(20, 25, 210, 25);
		commandButtonsPanel.add(buttonDisconnect);
		buttonDisconnect.setMnemonic(KeyEvent.VK_D);

		buttonStart = new JButton();
		buttonStart.setEnabled(false);
		buttonStart.setText("Start");
		buttonStart.setFont(new Font("Trebuchet MS", Font.PLAIN, sFontSize));
		buttonStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonStartActionPerformed(evt);
			}
		});
		// Start, Pause and Resume share one slot, and the handlers keep exactly one of them
		// visible. Pause and Resume therefore can share the same mnemonic.
		buttonStart.setBounds(20, 60, 210, 25);
		commandButtonsPanel.add(buttonStart);
		buttonStart.setMnemonic(KeyEvent.VK_S);
	
		buttonPause = new JButton();
		buttonPause.setEnabled(false);
		buttonPause.setVisible(false);
		buttonPause.setText("Pause");
		buttonPause.setFont(new Font("Trebuchet MS", Font.PLAIN, sFontSize));
		buttonPause.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonPauseActionPerformed(evt);
			}
		});
		buttonPause.setBounds(20, 60, 210, 25);
		commandButtonsPanel.add(buttonPause);
		buttonPause.setMnemonic(KeyEvent.VK_X);
	
		buttonResume = new JButton();
		buttonResume.setEnabled(false);
		buttonResume.setVisible(false);
		buttonResume.setText("Resume");
		buttonResume.setFont(new Font("Trebuchet MS", Font.PLAIN, sFontSize));
		buttonResume.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonResumeActionPerformed(evt);
			}
		});
		buttonResume.setBounds(20, 60, 210, 25);
		commandButtonsPanel.add(buttonResume);
		buttonResume.setMnemonic(KeyEvent.VK_X);
	
	}
	
	private void makeStatusBarPanel(){
		statusBarPanel = new JPanel();
		statusBarPanel.setLayout(null);
		statusBarPanel.setBounds(15, 430, 640, 50);
		statusBarPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
						null,
						"Status Bar",
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION,
						new Font("Trebuchet MS", Font.BOLD, 14)),
				BorderFactory.createEmptyBorder(3, 3, 3, 3)));
		frame.getContentPane().add(statusBarPanel);
		
		lblStatusBar = new JLabel();
		lblStatusBar.setFont(new Font("Trebuchet MS", Font.BOLD, sFontSize));
		lblStatusBar.setHorizontalAlignment(SwingConstants.CENTER);
		lblStatusBar.setOpaque(true);
		lblStatusBar.setBackground(Color.WHITE);
		lblStatusBar.setText("Connected!");
		lblStatusBar.setBounds(15, 18, 610, 22);
		statusBarPanel.add(lblStatusBar);
		
	}
	
	private void makeSensPanel(){
		sensPanel = new JPanel();
		sensPanel.setLayout(null);
		sensPanel.setBounds(15, 245, 250, 175);
		sensPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
						null,
						"Sensitivity Options",
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION,
						new Font("Trebuchet MS", Font.BOLD, 14)),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		frame.getContentPane().add(sensPanel);

		lblWords4 = new JLabel();
		lblWords4.setFont(new Font("Trebuchet MS", Font.PLAIN, sFontSize));
		lblWords4.setText("High Value:");
		lblWords4.setBounds(20, 25, 165, 20);
		sensPanel.add(lblWords4);

		// The initial text matches setDefaultValues.
		txtHighColor = new JTextField("20", 20);
		txtHighColor.setBounds(195, 25, 35, 22);
		sensPanel.add(txtHighColor);

		lblWords5 = new JLabel();
		lblWords5.setFont(new Font("Trebuchet MS", Font.PLAIN, sFontSize));
		lblWords5.setText("Low Value:");
		lblWords5.setBounds(20, 50, 165, 20);
		sensPanel.add(lblWords5);

		txtLowColor = new JTextField("-20", 20);
		txtLowColor.setBounds(195, 50, 35, 22);
		sensPanel.add(txtLowColor);

		lblWords6 = new JLabel();
		lblWords6.setFont(new Font("Trebuchet MS", Font.PLAIN, sFontSize));
		lblWords6.setText("Sensitivity Factor:");
		lblWords6.setBounds(20, 75, 175, 20);
		sensPanel.add(lblWords6);

		txtSensFactor = new JTextField(".75", 20);
		txtSensFactor.setBounds(195, 75, 35, 22);
		sensPanel.add(txtSensFactor);

		lblWords7 = new JLabel();
		lblWords7.setFont(new Font("Trebuchet MS", Font.PLAIN, sFontSize));
		lblWords7.setText("Scans Per Second:");
		lblWords7.setBounds(20, 100, 165, 22);
		sensPanel.add(lblWords7);

		txtNumScansSec = new JTextField("5", 20);
		txtNumScansSec.setBounds(195, 100, 35, 22);
		sensPanel.add(txtNumScansSec);

		buttonDefaultValues = new JButton();
		buttonDefaultValues.setText("Default Values");
		buttonDefaultValues.setFont(new Font("Trebuchet MS", Font.PLAIN, sFontSize));
		buttonDefaultValues.setEnabled(true);
		buttonDefaultValues.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonDefaultValuesActionPerformed(evt);
			}
		});
		buttonDefaultValues.setBounds(20, 135, 210, 25);
		sensPanel.add(buttonDefaultValues);
	}
	
	private void makeDataPanel(){
		dataPanel = new JPanel();
		dataPanel.setLayout(null);
		dataPanel.setBounds(15, 125, 250, 110);
		dataPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
						null,
						"Data",
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION,
						new Font("Trebuchet MS", Font.BOLD, 14)),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		frame.getContentPane().add(dataPanel);

		lblWords1 = new JLabel();
		lblWords1.setFont(new Font("Trebuchet MS", Font.PLAIN, sFontSize));
		lblWords1.setText("Current Reading:");
		lblWords1.setBounds(20, 25, 170, 22);
		dataPanel.add(lblWords1);
	
		lblCurrReading = new JLabel();
		lblCurrReading.setFont(new Font("Trebuchet MS", Font.BOLD, sFontSize));
		lblCurrReading.setOpaque(true);
		lblCurrReading.setBackground(Color.WHITE);
		lblCurrReading.setHorizontalAlignment(SwingConstants.CENTER);
		lblCurrReading.setText("N/A");
		lblCurrReading.setBounds(195, 25, 35, 22);
		dataPanel.add(lblCurrReading);

		lblWords2 = new JLabel();
		lblWords2.setFont(new Font("Trebuchet MS", Font.PLAIN, sFontSize));
		lblWords2.setText("Low Reading:");
		lblWords2.setBounds(20, 50, 165, 22);
		dataPanel.add(lblWords2);

		lblLowReading = new JLabel();
		lblLowReading.setFont(new Font("Trebuchet MS", Font.BOLD, sFontSize));
		lblLowReading.setHorizontalAlignment(SwingConstants.CENTER);
		lblLowReading.setOpaque(true);
		lblLowReading.setBackground(Color.WHITE);
		lblLowReading.setText("N/A");
		lblLowReading.setBounds(195, 50, 35, 22);
		dataPanel.add(lblLowReading);

		lblWords3 = new JLabel();
		lblWords3.setFont(new Font("Trebuchet MS", Font.PLAIN, sFontSize));
		lblWords3.setText("High Reading:");
		lblWords3.setBounds(20, 75, 165, 22);
		dataPanel.add(lblWords3);

		lblHighReading = new JLabel();
		lblHighReading.setFont(new Font("Trebuchet MS", Font.BOLD, sFontSize));
		lblHighReading.setHorizontalAlignment(SwingConstants.CENTER);
		lblHighReading.setOpaque(true);
		lblHighReading.setBackground(Color.WHITE);
		lblHighReading.setText("N/A");
		lblHighReading.setBounds(195, 75, 35, 22);
		dataPanel.add(lblHighReading);
	}
	
	private void makeGraphPanel(){
		graphPanel = new JPanel();
		graphPanel.setLayout(null);
		graphPanel.setBounds(280, 15, 375, 405);
		graphPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(null,"Graph", 
						TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, 
						new Font("Trebuchet MS", Font.BOLD, 14)), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		frame.getContentPane().add(graphPanel);
		
		lblNoData = new JLabel();
		lblNoData.setFont(new Font("Trebuchet MS", Font.BOLD, 24));
		lblNoData.setHorizontalAlignment(SwingConstants.CENTER);
		lblNoData.setOpaque(true);
		lblNoData.setBackground(Color.BLACK);
		lblNoData.setForeground(Color.WHITE);
		lblNoData.setText("No Data");
		// This fills the graph panel inside its border: 375 - 30 = 345 wide and 405 - 35 = 370
		// high. It is hidden once live mode starts.
		lblNoData.setBounds(15, 20, graphPanel.getWidth()-30, graphPanel.getHeight()-35);
		graphPanel.add(lblNoData);
		
		//make the pane that the graph is drawn on,
		//laid over the graph panel
		pane = new JPanelRenderer (graphPanel.getX()+15, graphPanel.getY()+20,
				graphPanel.getWidth () - 15 + graphPanel.getX(), 
				graphPanel.getHeight () - 15 + graphPanel.getY());
		pane.setOpaque (false);
		pane.setLayout (null);
		
		// Every panel uses fixed pixel bounds, so resizing the frame would not move them.
		frame.setResizable(false);
		frame.getContentPane().add (pane);
	}
	
	private void makeMenuBar(){
		menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);
		menuFile = new JMenu("File");
		menuFile.setMnemonic('f');
		menuBar.add(menuFile);
		
		menuFile.addSeparator();
		
		miExit = new JMenuItem("Exit");
		miExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_4, KeyEvent.ALT_MASK));
		miExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				miExitActionPerformed(evt);
			}
		});
		menuFile.add(miExit);

		menuHelp = new JMenu("Help");
		menuHelp.setMnemonic('h');
		menuBar.add(menuHelp);
		
		miAbout = new JMenuItem("About PinPointer...");
		miAbout.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1, KeyEvent.ALT_MASK));
		miAbout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				miAboutActionPerformed(evt);
			}
		});
		menuHelp.add(miAbout);
	}	
}
