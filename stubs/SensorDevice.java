/*
 * Stand-in for the sensor device (hardware), for trying the program without one.
 * It is not the device: it connects to the program on localhost port 15000, answers each
 * "4" (one scan) with the next of the readings given as arguments, going round, as one
 * NUL-padded 10-character field per sensor, sends nothing for "3" (reset) and ends on "0"
 * (disconnect) or when the program closes the connection.
 *
 * Run from the repository root: java stubs/SensorDevice.java READING...
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class SensorDevice
{
	static final int NUM_SENSORS = 3;
	static final int FIELD_LENGTH = 10;

	public static void main(String args[]) throws Exception
	{
		if (args.length == 0)
		{
			System.err.println("usage: java stubs/SensorDevice.java READING...");
			System.exit(2);
		}
		int[] readings = new int[args.length];
		for (int i=0; i<args.length; i++)
			readings[i] = Integer.parseInt(args[i]);

		// The program listens only after Connect is pressed, so keep trying for about 10 s.
		Socket socket = null;
		long giveUp = System.currentTimeMillis() + 10000;
		while (socket == null)
		{
			try
			{
				socket = new Socket("localhost", 15000);
			}
			catch (Exception e)
			{
				if (System.currentTimeMillis() > giveUp)
				{
					System.err.println("no program listening on localhost port 15000");
					System.exit(1);
				}
				Thread.sleep(200);
			}
		}
		System.out.println("connected");

		BufferedReader inbound = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		PrintWriter outbound = new PrintWriter(socket.getOutputStream());
		int next = 0;
		String command;
		while ((command = inbound.readLine()) != null && !command.startsWith("0"))
		{
			if (command.startsWith("4"))
			{
				String field = Integer.toString(readings[next]);
				next = (next + 1) % readings.length;
				while (field.length() < FIELD_LENGTH)
					field += '\0';
				for (int i=0; i<NUM_SENSORS; i++)
					outbound.print(field);
				outbound.flush();
			}
		}
		socket.close();
		System.out.println("disconnected");
	}
}
