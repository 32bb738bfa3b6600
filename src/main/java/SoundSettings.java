public final class SoundSettings
{
	/**
	 * When false, playTrack starts nothing and stops the playing track.
	 */
	public static boolean musicEnabled = true;
	
	// One entry for each of MusicManager.trackPaths; 2 marks a looping track: the intro music
	// and the ambience.
	public static int[] trackFlags = { 0, 2, 2, 0, 0, 0, 0, 0, 0, 0 };
}
