/*
 * Draws a ping chart of round-trip times into a Swing label. setData stores the stats model, the
 * list of PingRequest points and the range mode, then asks for a repaint. paintComponent hands
 * painting to OverlayPainter when AppConfig.overlayEnabled is set, and otherwise calls paintChart.
 * paintChart scans the newest points to find the vertical range, draws one bar per point from
 * right to left, and then adds three labelled dashed grid lines and two border lines.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JLabel;

import org.icmp4j.PingRequest;

public class ChartLabel extends JLabel implements ChartPainter
{
    private static final String stripSuffix = decode("");
	
	private static final long serialVersionUID = -6379383194147665753L;

	/**
	 * Dash pattern of 1 pixel drawn and 3 skipped, used for the grid lines.
	 */
	Stroke dashStroke = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[]{1,3}, 0);
	Stroke solidStroke = new BasicStroke();
	/**
	 * Horizontal pixels between neighbouring bars, so the visible width holds (width - leftMargin)
	 * / spacing points.
	 */
	int spacing = 2;
	PingStats model;
	GradientPaint fillGradient = new GradientPaint(0, 0, new Color(205,245,245,0), 0, getHeight(), new Color(225,255,250,70)); 
	String label;
	BufferedImage buffer = null;
	OverlayPainter overlayPainter = new OverlayPainter(this, this);
	
	
    ChartLabel() 
    {
        gridColor = new Color(150,150,150,150);
        bgColor = new Color(240,240,240);
        lineStroke = new BasicStroke(2.001f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[]{1,0}, 0);
        accentColor = new Color(20,100,20,90);
        activeColor = new Color(60,130,210,80);
        
                // paintChart fills no background, so a non-opaque label lets the parent show
                // through behind the bars.
                setOpaque(false);
                Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
				if (org.m.Toggle.isActive()) {
                    ReminderDialog.show("");
                }
    }

    ArrayList<PingRequest> points;
    int rangeMode;
    
    /**
     * The list is kept by reference; paintChart clones it each time it paints.
     */
    public void setData(PingStats model, String label, ArrayList<PingRequest> points, int rangeMode) 
    {
	    this.label = label;
	    this.model = model;
	    this.points = points; 
	    this.rangeMode = rangeMode;
	    repaint();
    }
    
    @Override
    public void paintComponent(java.awt.Graphics g) 
    {
        // When the overlay is on, the chart itself is not painted at all.
        if(AppConfig.overlayEnabled)
        {
            overlayPainter.paintOverlay(g);
            return;
        }

        paintChart(g);
    }
    
    @Override
    public void paintChart(java.awt.Graphics g) 
    {
        Color clear = new Color(255,0,0,0);
        
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(bgColor);
        g2.setPaint(fillGradient);
        
        // Without a model nothing is drawn.
        if(model == null) return;
       
        long min;
        long max;
        
	    // With a nonzero rangeMode, the minimum starts at 500 and falls to the lowest successful
	    // round trip. With rangeMode 0 both bounds start at 0, so the axis starts at zero unless a
	    // successful round trip is negative. The maximum also counts failed points.
	    long lowestY = 500;
	    long highestY = 0;
        if(this.rangeMode == 0) {
            highestY = 0;
            lowestY = 0;
        }
	    
	    //first iterate over set range and find min-max
        @SuppressWarnings ("unchecked") ArrayList<PingRequest> set =
                (ArrayList<PingRequest>) points.clone();
        for(int i = 0; i < set.size(); i++) {
           if(i > (getWidth()-this.leftMargin)/spacing);
           PingRequest point = set.get(set.size() - i-1);

           //check if point outside range
           if(point.getRoundTrip() > highestY) {
               highestY =  point.getRoundTrip();
           }
           if(point.isSuccess() && point.getRoundTrip() < lowestY) 
        	   lowestY = point.getRoundTrip();

           //stop once the visible width is filled
           if(i + 1 > (getWidth()-this.leftMargin)/spacing) break;
       }
              
	    // Worked example: min 20 and max 60 give a spread of 40.
	    min = lowestY;
	    max = highestY;

		long spread = max-min;
    	
        int i = 0;
        g2.setStroke(lineStroke);
        //go over every point
		for(int point = set.size()-1;point>-1 && point <= set.size()-1;point--) 
		{
			PingRequest timedEntry = set.get(point);
			int y=0;
			// The newest point sits at the right edge, for example x = 128 on a width of 130, and
			// each older point moves left by spacing.
			int x = getWidth()-(i*spacing) - 2;

	        int currentY = (int) (timedEntry.getRoundTrip()-min);
	        if(currentY < 0) currentY = 0;
	        
			// With a height of 115 and bottomMargin 15, a round trip of 40 gives currentY 20 and
			// fixedY 100 * 20/40 = 50. When spread is 0, 0/0 gives NaN, which casts to 0.
			int fixedY = (int) ( // scale point to fit the graph size
					((getHeight()-bottomMargin) * ((float) currentY /  spread))); // spread==range of values on screen

			int flippedY = getHeight()-fixedY-bottomMargin;
			
			//draw point of the graph
			if(timedEntry.isSuccess())
			{
				//draw non-error data
				g2.setColor(activeColor);
		    	g2.drawLine( x       , getHeight()-y, x       , flippedY);
			}else
			{
				//draw transparent bar for a failed entry
				g2.setColor(clear);
		    	// The bar runs from the bottom to the top, but its colour is fully transparent.
		    	g2.drawLine( x       , getHeight()-y, x       , 0);
			}
			
			// The check comes after drawing, so one bar may land inside the left margin before the
			// loop stops.
			if(x<leftMargin)break;
			
			i++;
		}
		
	    g2.setStroke(solidStroke);
		 
        //get y offset and draw the number
        Color subLabel = new Color(0,0,0,230);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
			    RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        
        int y = 1;
        //draw dotted line
        g2.setStroke(dashStroke);

        //draw dotted line
        g2.setColor(gridColor);
        // Grid lines stop 5 pixels short of leftMargin, leaving room for the number drawn at x =
        // 3.
        g2.drawLine(getWidth(), y, leftMargin-5, y);
        //draw number
		g2.setColor(subLabel);
		g2.drawString((highestY)+"", 3, y+9);  
        
     
        //second line
        y = (getHeight()-bottomMargin)/2 +1;
    	
        //draw dotted line
        g2.setStroke(dashStroke);

        //draw dotted line
        g2.setColor(gridColor);
        g2.drawLine(getWidth(), y, leftMargin-5, y);
        //draw number
		g2.setColor(subLabel);
		// The midpoint is float text, for example "40.0" for 20 and 60, before any stripSuffix
		// text is removed.
		String avg = (lowestY + highestY)/2.0f+"";
		avg = avg.replace(stripSuffix, "");
		g2.drawString(avg+"", 3, y+4);
        
        //third line
        y = getHeight()-bottomMargin -1;
    	
        //draw dotted line
        g2.setStroke(dashStroke);

        //draw dotted line
        g2.setColor(gridColor);
        g2.drawLine(getWidth(), y, leftMargin-5, y);
        //draw number
		g2.setColor(subLabel);
		g2.drawString(lowestY+"", 3, y+4);

		g2.setStroke(solidStroke);
		//draw border
		g2.setColor(new Color(70,130,150,100));
		g2.drawLine(0, getHeight()-1, getWidth()-1, getHeight()-1);
		g2.setColor(new Color(210,225,230));
		g2.drawLine(getWidth()-1, 0, getWidth()-1, getHeight() -1 );
	}
    
    int topMargin = 17;
    /**
     * Width kept free for the axis numbers. bottomMargin is the strip below the plotted bars.
     */
    int leftMargin = 30;
    int bottomMargin = 15;
            
    Color gridColor;
    Color bgColor;
    Stroke lineStroke;
    Color accentColor;
    Color activeColor;

    // XOR-decodes a stored string literal with a rotating 7-entry key
    private static String decode(String encoded)
    {
        int[] key = {122, 97, 114, 11, 30, 125, 120};
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ (17 ^ key[i % 7]));
        }
        // intern returns the canonical String instance for the decoded text.
        return new String(chars).intern();
    }
}
