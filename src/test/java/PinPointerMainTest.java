/*
 * Drives the real PinPointerMain window through Swing: it clicks buttons on the event thread and
 * reads labels, while a Device thread plays the sensor unit over a loopback socket and records
 * each command the program sends. Each test starts from main in openWindow and is torn down by
 * closeWindow, which frees port 15000 for the next test. Helpers find buttons by their visible
 * text, poll conditions until a 5 s deadline, and close message dialogs to read their text. One
 * test starts a second JVM whose entry point is this class's own main.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the real window as main builds it. Devices are the test's own sockets on loopback port
 * 15000 speaking the device's protocol; each test frees the port before the next one starts.
 */
public class PinPointerMainTest
{
	PinPointerMain app;
	List<Device> devices = new ArrayList<Device>();

	@Before
	public void openWindow() throws Exception
	{
		PinPointerMain.main(new String[0]);
		app = PinPointerMain.thisPinPointer;
		// The empty task waits until the events already queued on the event thread have run, so
		// the window is built before a test touches it.
		SwingUtilities.invokeAndWait(() -> {});
	}

	@After
	public void closeWindow() throws Exception
	{
		// Closing each Device first sets its closed flag, which stops a connect loop that is still
		// retrying.
		for (Device device : devices)
			device.close();
		SwingUtilities.invokeAndWait(() ->
		{
			// Disconnect is present only while connected, and clicking it sends the device "0";
			// disposing every window also removes any dialog a failed test left open.
			if (button("Disconnect") != null)
				button("Disconnect").doClick();
			for (Window window : Window.getWindows())
				window.dispose();
		});
		// a failed connect leaves the port bound
		if (app.t != null && app.t.mySDT.serversocket != null)
			app.t.mySDT.serversocket.close();
	}

	// Entry point of the child JVM in exitSendsZeroAndEndsWithStatusZero.
	public static void main(String args[]) throws Exception
	{
		PinPointerMain.main(args);
		// Each click runs through invokeAndWait, so Exit is pressed only after Connect has
		// returned. The parent's Device must already be retrying port 15000 by then.
		SwingUtilities.invokeAndWait(() -> button("Connect").doClick());
		SwingUtilities.invokeAndWait(() -> PinPointerMain.thisPinPointer.miExit.doClick());
	}

	@Test
	public void launchShowsNotConnectedAndNoData()
	{
		assertEquals("Not connected", status());
		assertTrue(button("Connect").isEnabled());
		assertFalse(button("Start").isEnabled());
		JLabel noData = (JLabel) app.graphPanel.getComponent(0);
		assertEquals("No Data", noData.getText());
		assertTrue(noData.isShowing());
	}

	@Test
	public void checkConfigValuesRewritesEachOutOfRangeValueToTheNearestBound()
	{
		String all = "Low Color Value must be between -50 and -5\n"
				+ "High Color Value must be between 5 and 50\n"
				+ "Scans per second must be between 1 and 20\n"
				+ "Sensitivity must be between .4 and .9\n";
		// Each value is one step outside its range, so all four lines come back and each field is
		// rewritten to the bound nearest it.
		assertEquals(all, app.checkConfigValues(-51, 51, 0, .39));
		assertFields("-50", "50", "1", ".4");
		assertEquals(all, app.checkConfigValues(-4, 4, 21, .91));
		assertFields("-5", "5", "20", ".9");

		// Values exactly on the bounds give an empty message and rewrite nothing, so the -7 set
		// here survives even though -50 was passed in.
		app.txtLowColor.setText("-7");
		assertEquals("", app.checkConfigValues(-50, 50, 20, .9));
		assertEquals("", app.checkConfigValues(-5, 5, 1, .4));
		assertEquals("-7", app.txtLowColor.getText());
	}

	@Test
	public void defaultValuesButtonPutsBackTheDefaults() throws Exception
	{
		app.checkConfigValues(-4, 4, 21, .91);
		click("Default Values");
		assertFields("-20", "20", "5", ".75");
	}

	@Test
	public void aboutOpensTheAboutBox() throws Exception
	{
		SwingUtilities.invokeLater(() -> app.miAbout.doClick());
		assertTrue(closeDialog("About").startsWith("PinPointer 1.0"));
	}

	@Test
	public void connectShowsConnectedAndOffersStart() throws Exception
	{
		new Device(1);
		connect();
		assertEquals("Connected", status());
		assertTrue(button("Start").isEnabled());
		assertTrue(button("Disconnect").isEnabled());
		assertNull(button("Connect"));
	}

	@Test
	public void connectWithNoDeviceFailsAfterTheTimeout() throws Exception
	{
		click("Connect");
		assertEquals("Connection failed. Check Unit.", status());
		assertTrue(button("Connect").isEnabled());
		assertFalse(button("Start").isEnabled());
	}

	@Test
	public void startResetsThenPollsAndShowsReadingsAndColours() throws Exception
	{
		app.txtHighColor.setText("30");
		app.txtLowColor.setText("-10");
		app.txtSensFactor.setText(".5");
		Device device = new Device(12, 25, -30);
		connect();
		click("Start");
		// The device answers the polls with 12, 25 and -30 in turn. The low and high labels reach
		// -30 and 25 only once all three readings have arrived.
		waitFor(() -> "-30".equals(reading(1)) && "25".equals(reading(2)));
		assertEquals("In live mode", status());
		// The reset "3" comes before the first poll "4".
		assertEquals("3", device.commands.get(0));
		assertEquals("4", device.commands.get(1));

		// High 30, Low -10 and sensitivity .5 give the bands' inner bounds 15 and -5.
		assertEquals(Color.RED, app.determineColor(30));
		// Each inner bound is itself green, and one step past it gives orange or yellow.
		assertEquals(Color.ORANGE, app.determineColor(16));
		assertEquals(Color.GREEN, app.determineColor(15));
		assertEquals(Color.GREEN, app.determineColor(-5));
		assertEquals(Color.YELLOW, app.determineColor(-6));
		assertEquals(Color.BLUE, app.determineColor(-10));
	}

	@Test
	public void startWithAValueThatIsNotANumberWarnsAndStartsWithTheDefaults() throws Exception
	{
		Device device = new Device(5);
		connect();
		app.txtHighColor.setText("abc");
		// invokeLater is used because the warning is a modal dialog; invokeAndWait would block
		// until it closed.
		SwingUtilities.invokeLater(() -> button("Start").doClick());
		assertTrue(closeDialog("Warning").contains("must be numbers"));
		waitFor(() -> button("Pause") != null && device.count("4") > 0);
		assertFields("-20", "20", "5", ".75");
	}

	@Test
	public void pauseStopsThePollsAndResumeStartsThemAgain() throws Exception
	{
		Device device = new Device(5);
		connectAndStart(device);
		click("Pause");
		assertEquals("Paused", status());
		// The pause lets a poll already in flight finish before counting. No further "4" may then
		// arrive during the next second.
		Thread.sleep(500);
		int polls = device.count("4");
		Thread.sleep(1000);
		assertEquals(polls, device.count("4"));

		click("Resume");
		assertEquals("In live mode", status());
		waitFor(() -> device.count("4") > polls);
	}

	@Test
	public void disconnectTellsTheDeviceAndResetsTheControls() throws Exception
	{
		Device device = new Device(5);
		connectAndStart(device);
		waitFor(() -> "5".equals(reading(0)));
		click("Disconnect");
		Thread.sleep(100);
		// Exactly one "0" is sent per disconnect.
		waitFor(() -> device.count("0") == 1);
		assertEquals("Not connected", status());
		for (int row = 0; row < 3; row++)
			assertEquals("N/A", reading(row));
		assertTrue(button("Connect").isEnabled());
		assertFalse(button("Start").isEnabled());
	}

	@Test
	public void deviceDroppingInLiveModeResetsAndShowsTheError() throws Exception
	{
		Device device = new Device(5);
		connectAndStart(device);
		// Dropping the socket makes the program's next exchange fail while it is in live mode.
		device.close();
		assertTrue(closeDialog("Error").contains("Device has disconnected"));
		assertEquals("Not connected", status());
		assertTrue(button("Connect").isEnabled());
	}

	@Test
	public void reconnectingAfterDisconnectPollsOnTheSameReadingThread() throws Exception
	{
		connectAndStart(new Device(5));
		SThread readingThread = app.t;
		click("Disconnect");

		Device again = new Device(7);
		connectAndStart(again);
		// The reading thread is the same object and still alive after Disconnect; the new device
		// still receives the reset first.
		assertSame(readingThread, app.t);
		assertTrue(readingThread.isAlive());
		assertEquals("3", again.commands.get(0));
		waitFor(() -> "7".equals(reading(0)));
	}

	@Test
	public void exitSendsZeroAndEndsWithStatusZero() throws Exception
	{
		Device device = new Device(5);
		// Starts a JVM from the same java.home with the same class path, running this class's
		// main; inheritIO shows its output here.
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "PinPointerMainTest").inheritIO().start();
		// waitFor returns false if the child is still running after 30 s.
		assertTrue(child.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, child.exitValue());
		// Connecting sends nothing, and exiting sends "0", so the device must record only that one
		// command.
		assertEquals(Collections.singletonList("0"), device.commands);
	}

	private void connect() throws Exception
	{
		click("Connect");
		// Clicking Connect returns on the event thread only after connecting succeeds or times
		// out. Disconnect exists only on success.
		assertNotNull(button("Disconnect"));
	}

	private void connectAndStart(Device device) throws Exception
	{
		connect();
		click("Start");
		waitFor(() -> device.count("4") > 0);
	}

	private void assertFields(String low, String high, String scans, String sens)
	{
		assertEquals(low, app.txtLowColor.getText());
		assertEquals(high, app.txtHighColor.getText());
		assertEquals(scans, app.txtNumScansSec.getText());
		assertEquals(sens, app.txtSensFactor.getText());
	}

	private String status()
	{
		return ((JLabel) app.statusBarPanel.getComponent(0)).getText();
	}

	// row 0: current, 1: low, 2: high
	private String reading(int row)
	{
		// Value labels sit at the odd component indexes, so row 2 reads component 5.
		return ((JLabel) app.dataPanel.getComponent(2 * row + 1)).getText();
	}

	private static void click(String text) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> button(text).doClick());
	}

	// the visible button with this text, or null
	private static JButton button(String text)
	{
		return find(PinPointerMain.frame.getContentPane(), text);
	}

	private static JButton find(Container container, String text)
	{
		for (Component c : container.getComponents())
		{
			// Only visible buttons match, which is why Connect is null while connected. The search
			// is depth first and returns the first match.
			if (c instanceof JButton && c.isVisible() && text.equals(((JButton) c).getText()))
				return (JButton) c;
			JButton inside = c instanceof Container ? find((Container) c, text) : null;
			if (inside != null)
				return inside;
		}
		return null;
	}

	// waits for the message box with this title, closes it and returns its message
	private String closeDialog(String title) throws Exception
	{
		// A one-element array lets the lambda record the dialog, since it cannot assign a local.
		JDialog[] found = new JDialog[1];
		waitFor(() ->
		{
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle()))
					found[0] = (JDialog) window;
			return found[0] != null;
		});
		// The message box's content pane holds its JOptionPane first. The pane is kept so its
		// message can be read after dispose.
		JOptionPane pane = (JOptionPane) found[0].getContentPane().getComponent(0);
		SwingUtilities.invokeAndWait(() -> found[0].dispose());
		return (String) pane.getMessage();
	}

	private static void waitFor(BooleanSupplier condition) throws Exception
	{
		// The deadline is checked only after a failed test of the condition, so a condition that
		// is already true never sleeps.
		long giveUp = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < giveUp);
			Thread.sleep(20);
		}
	}

	/**
	 * The test's device: connects to port 15000 (trying for 10 s), records each command it
	 * receives without its NUL, and answers each "4" with the next reading, going round, in 3
	 * NUL-padded 10-character fields.
	 */
	class Device extends Thread
	{
		final int[] readings;
		/**
		 * Synchronized because the device thread adds to it while the test thread reads it.
		 */
		final List<String> commands = Collections.synchronizedList(new ArrayList<String>());
		volatile Socket socket;
		volatile boolean closed;

		Device(int... readings)
		{
			this.readings = readings;
			// Registering in devices lets closeWindow close it. As a daemon thread it cannot keep
			// the JVM alive.
			devices.add(this);
			setDaemon(true);
			start();
		}

		public void run()
		{
			try
			{
				long giveUp = System.currentTimeMillis() + 10000;
				// Retries every 50 ms until a socket opens, close is called, or 10 s pass.
				while (socket == null && !closed && System.currentTimeMillis() < giveUp)
				{
					try
					{
						socket = new Socket("localhost", 15000);
					}
					catch (Exception e)
					{
						Thread.sleep(50);
					}
				}
				// If the loop ended without a socket, this line throws and the catch below ends
				// the thread.
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				PrintWriter out = new PrintWriter(socket.getOutputStream());
				String line;
				for (int next = 0; (line = in.readLine()) != null; )
				{
					commands.add(line.replace("\0", ""));
					if (line.startsWith("4"))
					{
						// For example, -30 becomes "-30" followed by seven NULs. The same field is
						// sent three times, giving 30 characters with no line end. With readings
						// 12, 25, -30, the fourth poll returns 12 again.
						String field = String.format("%-10s", readings[next++ % readings.length]).replace(' ', '\0');
						out.print(field + field + field);
						out.flush();
					}
				}
			}
			catch (Exception e)
			{
				// closed by the test or the program
			}
		}

		int count(String command)
		{
			return Collections.frequency(commands, command);
		}

		void close() throws Exception
		{
			// The flag is set before closing so that a connect loop still running stops instead of
			// opening a new socket.
			closed = true;
			if (socket != null)
				socket.close();
		}
	}
}
