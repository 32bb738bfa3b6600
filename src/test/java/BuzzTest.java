/*
 * Starts the MIDlet once in a headless MicroEmulator whose device has a vibrator, then checks
 * start-up state, painting, keys, hiding and showing, music, vibration and random numbers. All
 * tests share the static fields of GameCanvas, LayerManager and MusicManager, so a test that turns
 * a setting off, such as musicEnabled or vibrationEnabled, turns it back on before it ends.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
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
		// The test reads the MIDlet's static fields, so both must load the same classes; the
		// device class and the MIDlet class are named last.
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
		// Every other track from 2 up is expected realized in advance, except 3, which like 0 has
		// no player.
		for (int i = 2; i < MusicManager.players.length; i++)
			if (i != 3)
				assertEquals(Player.REALIZED, MusicManager.players[i].getState());
		assertNull(MusicManager.players[0]);
		assertNull(MusicManager.players[3]);
	}
	
	@Test
	public void test2Painting()
	{
		Image red = Image.createImage(8, 8);
		Graphics gc = red.getGraphics();
		gc.setColor(0xFF0000);
		gc.fillRect(0, 0, 8, 8);
		Sprite layer = new Sprite(red);
		LayerManager.layers.append(layer);
		// The red 8 by 8 sprite sits at the origin, so pixel (4,4) must be red and (20,20) the
		// black background; the mask drops the alpha byte that getRGB returns.
		Image screen = Image.createImage(GameCanvas.instance.getWidth(), GameCanvas.instance.getHeight());
		GameCanvas.instance.paint(screen.getGraphics());
		LayerManager.layers.remove(layer);
		int[] pixels = new int[2];
		screen.getRGB(pixels, 0, 1, 4, 4, 1, 1);
		screen.getRGB(pixels, 1, 1, 20, 20, 1, 1);
		assertEquals(0xFF0000, pixels[0] & 0xFFFFFF);
		assertEquals(0x000000, pixels[1] & 0xFFFFFF);
	}
	
	@Test
	public void test3Keys()
	{
		GameCanvas canvas = GameCanvas.instance;
		canvas.keyPressed(Canvas.KEY_NUM5);
		assertEquals(0x4000, GameCanvas.keyState);
		// KEY_NUM5 and 'g' share bit 0x4000, so releasing 'g' clears it, and code -10 sets no bit.
		canvas.keyReleased('g');
		canvas.keyPressed(-10);
		assertEquals(0, GameCanvas.keyState);
		canvas.keyPressed('g');
		assertEquals(0x4000, GameCanvas.keyState);
		canvas.keyReleased(Canvas.KEY_NUM5);
		int[] codes = { canvas.getKeyCode(Canvas.FIRE), -6, -7, Canvas.KEY_POUND, Canvas.KEY_STAR };
		for (int i = 0; i < codes.length; i++)
			canvas.keyPressed(codes[i]);
		assertEquals(0x10 | 0x20 | 0x40 | 0x80 | 0x100, GameCanvas.keyState);
		// Asking with true reports a set key once, so the second call returns false.
		assertTrue(GameCanvas.checkKey((byte) 4, true));
		assertFalse(GameCanvas.checkKey((byte) 4, true));
		canvas.showNotify();
		assertEquals(0, GameCanvas.keyState);
	}
	
	@Test
	public void test4HideAndShow()
	{
		MusicManager.playTrack(2);
		// Hiding should drop the playing track's player, and showing should start that same track
		// again.
		GameCanvas.instance.hideNotify();
		assertNull(MusicManager.players[2]);
		GameCanvas.instance.showNotify();
		assertEquals(Player.STARTED, MusicManager.players[2].getState());
	}
	
	@Test
	public void test5Music() throws InterruptedException
	{
		Player[] players = MusicManager.players;
		MusicManager.playTrack(1);
		// Starting track 7 drops the player of the playing track 1 while other tracks stay
		// realized.
		MusicManager.playTrack(7);
		assertEquals(Player.STARTED, players[7].getState());
		assertNull(players[1]);
		assertEquals(Player.REALIZED, players[5].getState());
		// Each track is one second of silence: a track that plays once closes at its end, a
		// looping track goes on.
		Thread.sleep(2000);
		assertEquals(Player.CLOSED, players[7].getState());
		MusicManager.playTrack(1);
		Thread.sleep(2000);
		assertEquals(Player.STARTED, players[1].getState());
		SoundSettings.musicEnabled = false;
		// With music off no player is made for track 8, and the playing track 1 is still stopped.
		MusicManager.playTrack(8);
		SoundSettings.musicEnabled = true;
		assertNull(players[8]);
		assertNull(players[1]);
	}
	
	@Test
	public void test6Vibration()
	{
		VibratorDevice.durations.removeAllElements();
		GameCanvas.vibrate(300);
		GameCanvas.vibrationEnabled = false;
		// Only the 300 ms call should reach the device, since vibration is then off.
		GameCanvas.vibrate(200);
		GameCanvas.vibrationEnabled = true;
		assertEquals("[300]", VibratorDevice.durations.toString());
	}
	
	@Test(expected = ArithmeticException.class)
	public void test7Random()
	{
		boolean negative = false;
		for (int i = 0; i < 1000; i++)
		{
			// Over 1000 draws randomModulo(-5) must give at least one negative value, and
			// randomInt(0) must end the test with the expected ArithmeticException.
			int value = GameCanvas.randomInt(7);
			assertTrue(value >= 0 && value < 7);
			value = GameCanvas.randomModulo(5);
			assertTrue(value >= 0 && value < 5);
			value = GameCanvas.randomModulo(-5);
			assertTrue(value > -5 && value < 5);
			negative |= value < 0;
		}
		assertTrue(negative);
		GameCanvas.randomInt(0);
	}
}
