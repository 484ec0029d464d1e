/*
 * Acts as a TCP server on port 15000 that one sensor device connects to, sending single-digit
 * NUL-terminated commands and reading replies as fixed 10-character fields, one per sensor. Calls
 * must run setupConnection, then openConnection, then doReset before getData, since getData
 * updates per-sensor highs and lows held in vectHigh and vectLow. closeConnection sends command 0
 * and closes both sockets, and clears connectionSetup so setupConnection can bind again.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

	class SensorDataTransfer
	{

		ServerSocket serversocket;
		BufferedReader inbound;
		Socket clientsocket;
		PrintWriter outbound;
		boolean hasConnection;
		int numSensors;
		Vector vectHigh, vectLow;
		int connectTryNum;
		private boolean hasConnectionControl = false;
		boolean connectionSetup = false;
		
		public SensorDataTransfer(int numSensors)
		{
			hasConnection = false;
			
			//add the sensor vectors
			this.numSensors = numSensors;
			vectHigh = new Vector(this.numSensors);
			vectLow = new Vector(this.numSensors);
		}
		
		public void setupConnection() throws Exception
		{
			if (!connectionSetup)
			{
				try
				{
					// Reuse-address only takes effect when it is set before the bind.
					serversocket = new ServerSocket();
					serversocket.setReuseAddress(true);
					serversocket.bind(new InetSocketAddress(15000));
					// accept in openConnection gives up with an exception after 9 seconds with no
					// client, which leaves it returning false.
					serversocket.setSoTimeout(9000);
					hasConnectionControl = true;	
					connectionSetup = true;
				}
				catch(Exception e)
				{
					hasConnection = false;
					hasConnectionControl = false;
					throw e;			
				}
			}	
		}
		
		public boolean connectionControl()
		{
			return hasConnectionControl;	
		}
		
		public boolean connectionSetup()
		{
			return connectionSetup;
		}
		
		//opens a connection
		public boolean openConnection()
		{
			if (hasConnectionControl)
			{
				try
				{
					// Blocks until the device connects or the timeout passes.
					clientsocket = serversocket.accept();
					outbound = new PrintWriter(clientsocket.getOutputStream(), true);
					inbound = new BufferedReader(new InputStreamReader(clientsocket.getInputStream()));
					hasConnection = true;
					return true;
				}
				catch (Exception e)
				{
					hasConnection = false;	
				}
			}	
			hasConnection = false;
			return false;
		}
		
		public boolean isConnected()
		{
			return hasConnection;	
		}
		
		
		
		//String to send commands to the sensor device
		public void sendData(String s)
		{
			try
			{
				outbound.println(s);
			}
			catch (Exception e)
			{
			}	
		}	
		
		public void doReset()
		{
			sendData("3\0");
			// Fresh vectors filled with zeros give setHighLow one slot per sensor; the
			// constructor's vectors are empty, so get would fail before this runs.
			vectHigh = new Vector(numSensors);
			vectLow = new Vector(numSensors);
			
			for (int i=0; i< numSensors; i++)
			{
				vectHigh.add(new Integer(0));
				vectLow.add(new Integer(0));
			}		
		}
		
		public Vector getHighVector()
		{
			return vectHigh;	
		}
		
		public Vector getLowVector()
		{
			return vectLow;	
		}
		
		// reads a fixed 10-character field and returns the text before the first NUL
		private String getOneData() throws Exception
		{
			String temp = "";			
			String holder = "";
			try
			{
				for ( int i=0; i<10; i++)
					temp+=(char)inbound.read();	
				// A field holding 42 followed by a NUL yields "42"; a field with no NUL makes
				// indexOf return -1 and substring throw, which is passed on.
				holder = temp.substring(0, temp.indexOf(0));
			}
			catch(NumberFormatException e)
			{
				return "0";	
			}
			catch (Exception e)
			{
				throw e;
			}
			return holder;	
		}	
		
		//grabs only the data the sensor device sends back
		public Vector getData() throws Exception
		{
			Integer s;
			Vector retVect = new Vector(numSensors);	
			
			
			for (int i=0; i< numSensors; i++)			
			{
				try
				{
					// An empty field makes the Integer constructor throw NumberFormatException,
					// which ends the whole read.
					s = new Integer(getOneData());
				}
				catch(Exception e)
				{		
					throw e;
				}		
				
				setHighLow(s,i);
				
				retVect.add(s);	
			}
			return retVect;
		}
		
		private void setHighLow(Integer cand, int loc)
		{
			// Both bounds start at zero after doReset, so a reading of 57 raises the high to 57
			// while the low stays 0 unless a negative value arrives.
			if (((Integer)vectHigh.get(loc)).compareTo(cand) < 0)
				vectHigh.set(loc, cand);
		
			if (((Integer)vectLow.get(loc)).compareTo(cand) > 0)
				vectLow.set(loc, cand);
		}	
		
		
		public void closeConnection()
		{
			try
			{
				sendData("0\0");
				
				outbound.close();
				inbound.close();
				
				clientsocket.close();
				serversocket.close();
				
				hasConnection = false;
				connectionSetup = false;
			}
			catch (Exception e)
			{
			}
		}	
	}
