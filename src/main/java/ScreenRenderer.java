import javax.microedition.lcdui.Graphics;

public final class ScreenRenderer
{
	public static void paint(Graphics gc)
	{
		// The background, black, fills the whole canvas.
		gc.setColor(0x000000);
		// Needs GameCanvas.instance set; it is null before the first startApp.
		gc.fillRect(0, 0, GameCanvas.instance.getWidth(), GameCanvas.instance.getHeight());
	}
}
