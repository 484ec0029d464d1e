/*
 * Keeps an offscreen RGB image that scrolls up and gets a band of the current colour painted along
 * its bottom edge, so repeated scrollUp and doPaint calls draw a strip chart of colour changes;
 * the image is drawn at (x1, y1).
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

import javax.swing.JPanel;

class JPanelRenderer extends JPanel
{
	BufferedImage image_off; //used for rendering the graph
	int frames=0;	
	Graphics graph;
	int x1, y1, x2, y2;
	WritableRaster wr;
	int width;
	int height;
	Color currColor;
	
	
	/*
	panel draws into an offscreen image spanning (x, y) to (width, height)
	*/
	public JPanelRenderer(int x, int y, int width, int height)
	{
		x1 = x;
		y1 = y;
		x2 = width;
		y2 = height;
		// The last two constructor arguments are end coordinates, not sizes: (10, 20, 410, 320)
		// gives a 400 by 300 image.
		this.width = x2-x1;
		this.height = y2-y1;
		currColor = Color.BLACK;
			
		image_off = new BufferedImage(this.width, this.height,BufferedImage.TYPE_INT_RGB);
		wr = image_off.getRaster();
	}

	protected synchronized void paintComponent(Graphics g) 
	{
		int rows = 6;
		// Three ints per pixel, one per RGB band: width 100 gives 1800 entries.
		int[] temp = new int[width*rows*3];
		
		// fill the bottom 6 rows with the current colour
		for (int y=0; y < rows; y++)
			for (int x=0; x<width; x++)
			{
				int index = 3*(y*width + x);
				temp[index] = currColor.getRed();
				temp[index+1] = currColor.getGreen();
				temp[index+2] = currColor.getBlue();
			}
					
		 wr.setPixels(0, (height-rows), width, rows, temp);						   	
	     g.drawImage(image_off, x1, y1, this);
	}
	
	public void scrollUp(int rate)
	{
		wr.setRect(0,-rate,wr);		
	}
	
	public void changeColor(Color color)
	{
		currColor = color;
	}
	
	public synchronized void doPaint()
	{
		graph = this.getGraphics();
		paintComponent(graph);
		graph.dispose();
	}
}
