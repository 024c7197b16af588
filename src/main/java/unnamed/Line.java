/*
 * A mutable line segment given by two integer endpoints; XStream writes it as a Line element with
 * the four coordinates as attributes.
 */
package unnamed;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.awt.Point;

@XStreamAlias("Line")
public class Line
{
	@XStreamAsAttribute
	public int x1;
	@XStreamAsAttribute
	public int y1;
	@XStreamAsAttribute
	public int x2;
	@XStreamAsAttribute
	public int y2;
	
	/**
	 * Leaves all four coordinates at 0.
	 */
	public Line()
	{
	}
	public Line(int x1,int y1, int x2,int y2)
	{
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
	
	/**
	 * Copies the coordinates out of the points, so later changes to p1 or p2 do not move this
	 * line.
	 */
	public Line(Point p1, Point p2)
	{
		x1 = p1.x;
		y1 = p1.y;
		x2 = p2.x;
		y2 = p2.y;
	}
	public Line( Line other )
	{
		x1 = other.x1;
		y1 = other.y1;
		x2 = other.x2;
		y2 = other.y2;
	}
	

	/**
	 * Getters widen the stored int to double, while setters take int, so a value set through them
	 * reads back unchanged.
	 */
	public double getX1() {
		return x1;
	}
	public void setX1(int x1)
	{
		this.x1 = x1;
	}

	public double getY1() {
		return y1;
	}
	public void setY1(int y1)
	{
		this.y1 = y1;
	}
	
	public double getX2() {
		return x2;
	}
	public void setX2(int x2)
	{
		this.x2 = x2;
	}
	
	public double getY2() {
		return y2;
	}
	public void setY2(int y2)
	{
		this.y2 = y2;
	}


	
	public void setPoint1(Point p1)
	{
		x1 = p1.x;
		y1 = p1.y;			
	}
	
	public void setPoint2(Point p2)
	{
		x2 = p2.x;
		y2 = p2.y;
	}
}
