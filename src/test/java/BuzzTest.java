import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.Headless;

// The MIDlet is started once, as the emulator starts it; the tests run in the order of their names.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BuzzTest
{
	@BeforeClass
	public static void start() throws InterruptedException
	{
		Headless.main(new String[] { "--usesystemclassloader", "--device", "VibratorDevice", "Buzz" });
		// The display shows the canvas on its event thread, a moment after startApp.
		for (int i = 0; i < 50 && LayerManager.display.getCurrent() == null; i++)
			Thread.sleep(100);
	}
	
	@Test
	public void test1Start()
	{
		assertSame(GameCanvas.instance, LayerManager.display.getCurrent());
		assertTrue(GameCanvas.vibrationSupported);
		assertEquals(Player.STARTED, MusicManager.players[1].getState());
		for (int i = 2; i < MusicManager.players.length; i++)
			if (i != 3)
				assertEquals(Player.REALIZED, MusicManager.players[i].getState());
		assertNull(MusicManager.players[0]);
		assertNull(MusicManager.players[3]);
	}
}
