import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class Buzz extends MIDlet
{
	public static Buzz instance = null;
	
	public Buzz()
	{
		// Initialize the singleton object; MusicManager loads the tracks through it.
		instance = this;
	}
	
	public void startApp()
	{
		// Only the first start builds the game; a start after a pause shows the canvas again.
		if (GameCanvas.instance == null)
		{
			LayerManager.display = Display.getDisplay(this);
			// The constructor's result is dropped; it must set GameCanvas.instance, which the
			// check above and setCurrent below read.
			new GameCanvas();
			GameCanvas.checkVibration();
			new MusicManager();
			MusicManager.playTrack(1);
		}
		LayerManager.display.setCurrent(GameCanvas.instance);
	}
	
	public void pauseApp()
	{
		LayerManager.pause();
	}
	
	/**
	 * Ends like a pause; unconditional is ignored.
	 */
	public void destroyApp(boolean unconditional)
	{
		LayerManager.pause();
	}
}
