/*
 * Runs a polling thread over a SensorDataTransfer: after setupConnection and connect succeed,
 * start makes run send a request every ms milliseconds and store the parsed readings in tempVect,
 * which getData hands out. A read failure sets connectionError instead of ending the loop, and
 * pause stops requests while the thread keeps sleeping. Connection state and the high and low
 * vectors are passed straight through from the transfer object.
 */
import java.util.Vector;

public class SThread extends Thread
{
	volatile Vector tempVect;
	SensorDataTransfer mySDT;
	boolean isConnected;
	volatile boolean isPaused;
	volatile boolean connectionError;
	
	int ms = 1000;
	
	public SThread(int numSensors)
	{
		mySDT = new SensorDataTransfer(numSensors);
		tempVect = null;
		isConnected = false;	
		isPaused = false;
		connectionError = false;
	}	
	
	public synchronized void setupConnection() throws Exception
	{
		isConnected = false;
		try
		{
			mySDT.setupConnection();
		}
		catch (Exception e)
		{
			throw e;
		}	
	}
	
	public void setMs(int ms)
	{
		this.ms = ms;	
	}
	
	public void pause()
	{
		isPaused = true;
	}
	
	public void unpause()
	{
		isPaused = false;
	}
	
	public boolean connectionSetup()
	{
		return mySDT.connectionSetup();	
	}
	
	public void run()
	{	
		// isConnected is read once, so connect must succeed before start; otherwise run returns at
		// once.
		if (isConnected)
		{		
			while(true)
			{
				if (!isPaused)
				{				
					// request a new set of sensor readings
					mySDT.sendData("4\0");
			
					try
					{
						tempVect = mySDT.getData();
					}
					catch (Exception e)
					{
						// The loop keeps running; callers poll getConnectionError and clear it
						// with setConnectionError.
						connectionError = true;
					}
				}
			
				try
				{	
					Thread.sleep(ms);
				}
				catch (Exception e)
				{
					// an interrupt ends the reading thread
					return;
				}	
			}
		}
	}
	
	public boolean connect()
	{
		isConnected = mySDT.openConnection();			
		return isConnected;
	}
	
	public boolean getConnectionError()
	{
		return connectionError;
	}
	
	public void setConnectionError(boolean ce)
	{
		connectionError = ce;
	}
	
	public void disconnect()
	{
		if (mySDT.isConnected())
		{
			mySDT.closeConnection();
		}
	}
	
	public synchronized boolean isConnected()
	{
		return mySDT.isConnected();	
	}
	
	public boolean connectionControl()
	{
		return mySDT.connectionControl();	
	}
	
	public synchronized Vector getData()
	{
		return tempVect;	
	}
	
	public synchronized void doReset()
	{
		if (mySDT.isConnected())
		{
			mySDT.doReset();	
		}
	}
	
	public synchronized Vector getLow()
	{
		return mySDT.getLowVector();
	}
	
	public synchronized Vector getHigh()
	{
		return mySDT.getHighVector();
	}
}
