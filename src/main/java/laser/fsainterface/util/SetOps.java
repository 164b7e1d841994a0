package laser.fsainterface.util;

/**
 * The set operations on FSAs; their names tag the names of the resulting FSAs.
 */
public enum SetOps
{
	DIFFERENCE_ASSYMETRIC,
	DIFFERENCE_SYMMETRIC,
	INTERSECTION,
	PRODUCT
}
