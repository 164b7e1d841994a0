package laser.propel.dnl;

public abstract class DNLText implements PhraseComponent, Cloneable{
	
	private static final long serialVersionUID = 1L;

	//The text that is used to display the NL represntation of this entity
	private String display;
	
	/**
	 * Subclasses may replace the text later through setDisplay, and getText always returns the
	 * current value.
	 */
	public DNLText(String newDisplay){
		this.display = newDisplay;
	}
	
	public String getText(){
		return display;
	}
	
	protected void setDisplay(String newDisplay){
		this.display = newDisplay;
	}
	
}
