import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class LayerManager
{
	public static Display display;
	
	// The layers drawn over the screen; the game appends its layers here.
	public static javax.microedition.lcdui.game.LayerManager layers = new javax.microedition.lcdui.game.LayerManager();
	
	public static void paint(Graphics gc)
	{
		// Layer coordinates start at the top left of gc.
		layers.paint(gc, 0, 0);
	}
	
	public static void pause()
	{
		// Marks the music as stopped by a pause, so that resume plays currentTrack again.
		MusicManager.forceStop = true;
		MusicManager.stopTracks();
	}
	
	public static void resume()
	{
		// Only music that a pause stopped is played again.
		if (MusicManager.forceStop)
		{
			MusicManager.forceStop = false;
			MusicManager.playTrack(MusicManager.currentTrack);
		}
	}
}
