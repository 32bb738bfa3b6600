import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas
{
	public static GameCanvas instance = null;
	
	/**
     * A bitmask containing the state of all the keys.
     * Bits 0x1..0x10 hold the game actions up, down, left, right and fire,
     * 0x20 and 0x40 the soft keys, 0x80 the pound key, 0x100 the star key
     * and 0x200..0x40000 the number keys 0 to 9.
     */
    public static int keyState;
    
    public static Random random = new Random(0L);
    public static boolean vibrationEnabled = true;
    
    public static boolean vibrationSupported = false;
	
	// Helper functions across the game.
	public static int randomInt(int max)
	{
		// Math.abs keeps the remainder in 0..max-1; max must be positive, and zero throws
		// ArithmeticException.
		return Math.abs(random.nextInt() % max);
	}
	
	public static int randomModulo(int n)
	{
		// A negative n keeps the sign of nextInt, giving -(|n|-1)..|n|-1; e.g. n = -5 gives -4..4,
		// while n = 5 gives 0..4.
		return n < 0? random.nextInt() % -n : Math.abs(random.nextInt()) % n;
	}
	
	public GameCanvas()
	{
		super();
		
		// Initialize the singleton object for future use.
		instance = this;

		// If the device allows full screen mode, use it.
		setFullScreenMode(true);
	}

	/**
	 * Draws the interface on the screen.
	 * 
	 * @param gc a reference to a Graphics object for drawing to this component.
	 */
	public final void paint(final Graphics gc)
	{
        // Any exception from either renderer is swallowed so one bad frame does not stop painting;
        // the screen is drawn before the layers over it.
        try 
        { 
            ScreenRenderer.paint(gc);
            LayerManager.paint(gc);
		} 
        catch (Exception e)
        {
        }        
	}
	
	public static void clearKeyState() { keyState = 0; }
	
	/**
	 * Tells whether the key with the given bit index is down and, if asked,
	 * clears it so that it is reported only once.
	 */
	public static boolean checkKey(byte bit, boolean consume)
	{
		boolean pressed;
		// Bit is a shift count, not a mask: bit 4 tests 0x10. XOR clears it only because it was
		// just seen set.
		if ((pressed = (keyState & 1 << bit) != 0) && consume)
			keyState ^= 1 << bit;
		return pressed;
	}
	
	public final void keyPressed(final int keyCode)
	{
		// Key code -10 is ignored entirely and sets no bit.
		if (keyCode == -10) return;
		
		int gameCode;
		try
		{
			// getGameAction can throw for codes it does not know, so those count as no game
			// action.
			gameCode = getGameAction(keyCode);
		}
		catch (final Exception e) { gameCode = 0; }
		
		switch (keyCode)
		{
            // Each number key and its letter share one bit, so either sets the same state.
            case Canvas.KEY_NUM0: case 'm': keyState |= 0x200; return;
            case Canvas.KEY_NUM1: case 'r': keyState |= 0x400; return;
            case Canvas.KEY_NUM2: case 't': keyState |= 0x800; return;
            case Canvas.KEY_NUM3: case 'y': keyState |= 0x1000; return;
            case Canvas.KEY_NUM4: case 'f': keyState |= 0x2000; return;
            case Canvas.KEY_NUM5: case 'g': keyState |= 0x4000; return;
            case Canvas.KEY_NUM6: case 'h': keyState |= 0x8000; return;
            case Canvas.KEY_NUM7: case 'v': keyState |= 0x10000; return;
            case Canvas.KEY_NUM8: case 'b': keyState |= 0x20000; return;
            case Canvas.KEY_NUM9: case 'n': keyState |= 0x40000; return;
			
			default:
			{
				// UP is tested before the soft keys, but DOWN, LEFT, RIGHT and FIRE only after the
				// soft, pound and star keys, so a code mapping to both sets only the earlier bit.
				if (gameCode == Canvas.UP)
					keyState |= 0x1;
				else if (keyCode == -6)
					keyState |= 0x20;
				else if (keyCode == -7)
					keyState |= 0x40;
				else if (keyCode == Canvas.KEY_POUND)
					keyState |= 0x80;
				else if (keyCode == Canvas.KEY_STAR)
					keyState |= 0x100;
				else if (gameCode == Canvas.DOWN)
					keyState |= 0x2;
				else if (gameCode == Canvas.LEFT)
					keyState |= 0x4;
				else if (gameCode == Canvas.RIGHT)
					keyState |= 0x8;
				else if (gameCode == Canvas.FIRE)
					keyState |= 0x10;
				return;
			}
		}
	}
	
	public final void keyReleased(final int keyCode)
	{
		int gameCode;
		try
		{
			// As in keyPressed, a code getGameAction does not know counts as no game action.
			gameCode = getGameAction(keyCode);
		}
		catch (final Exception e) { gameCode = 0; }
		
		switch (keyCode)
		{
            case Canvas.KEY_NUM0: case 'm': keyState &= ~0x200; return;
            case Canvas.KEY_NUM1: case 'r': keyState &= ~0x400; return;
            case Canvas.KEY_NUM2: case 't': keyState &= ~0x800; return;
            case Canvas.KEY_NUM3: case 'y': keyState &= ~0x1000; return;
            case Canvas.KEY_NUM4: case 'f': keyState &= ~0x2000; return;
            case Canvas.KEY_NUM5: case 'g': keyState &= ~0x4000; return;
            case Canvas.KEY_NUM6: case 'h': keyState &= ~0x8000; return;
            case Canvas.KEY_NUM7: case 'v': keyState &= ~0x10000; return;
            case Canvas.KEY_NUM8: case 'b': keyState &= ~0x20000; return;
            case Canvas.KEY_NUM9: case 'n': keyState &= ~0x40000; return;
			default:
			{
				// The same order as keyPressed, so a release clears the bit its press set.
				if (gameCode == Canvas.UP)
					keyState &= ~0x1;
				else if (keyCode == -6)
					keyState &= ~0x20;
				else if (keyCode == -7)
					keyState &= ~0x40;
				else if (keyCode == Canvas.KEY_POUND)
					keyState &= ~0x80;
				else if (keyCode == Canvas.KEY_STAR)
					keyState &= ~0x100;
				else if (gameCode == Canvas.DOWN)
					keyState &= ~0x2;
				else if (gameCode == Canvas.LEFT)
					keyState &= ~0x4;
				else if (gameCode == Canvas.RIGHT)
					keyState &= ~0x8;
				else if (gameCode == Canvas.FIRE)
					keyState &= ~0x10;
			}
		}
	}
	
	public final void hideNotify()
    {
        LayerManager.pause();
    }
	
	public final void showNotify()
    {
            LayerManager.resume();
			// Keys held while hidden may never report a release, so all bits are cleared on
			// return.
			clearKeyState();
    }
    
    /*
     * Check if the current phone support vibration.
     */
    public static void checkVibration()
    {
    	// vibrate(0) starts no vibration; its result tells whether the device can vibrate.
    	vibrationSupported = LayerManager.display.vibrate(0);
    }
    
    
    /*
     * Vibrates the phone for the given time if supported and enabled.
     */
	public static void vibrate(int miliseconds)
	{
		try
		{
			if(vibrationSupported && vibrationEnabled)
				LayerManager.display.vibrate(miliseconds);
		}
		catch(Exception e) { }
	}

	/*
	 * If this game is a debug build.
	 */
	public static boolean isDebugMode()
	{
		return false;
	}
}
