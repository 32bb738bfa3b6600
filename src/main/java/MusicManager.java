/*
 * Loads MIDI tracks from the resource paths in trackPaths into a Player array with the same
 * indexes, and plays one at a time. playTrack records currentTrack before calling stopTracks, so
 * stopTracks keeps that player while closing others, then plays it with the loop count set by
 * SoundSettings.trackFlags.
 */
import java.io.DataInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MusicManager{
    
    public static DataInputStream stream;
	
    public static String[] trackPaths =
    {
    	"",
		"/intromusic.mid",
		"/ambience1.mid",
        "",
        "/roundsummary.mid",
        "/passscreen.mid",
        "/Select.mid",
        "/Correct.mid",
        "/Wrong.mid",
        "/LowTime.mid"
	};
	
    
	public static Player[] players = new Player[ trackPaths.length ];
    public static int     currentTrack;
    
	public static boolean forceStop;
		
	/**************************************************************************
	 * Constructor
	 *************************************************************************/
	
	 public MusicManager() 
     {
		try
		{
			// Players are created and realized up front so later plays can reuse them; any
			// exception ends preloading and the remaining tracks are loaded on demand by
			// playTrack.
			for(int loop=0;loop<trackPaths.length;loop++)
			{
				// Tracks 0 and 3 have no file and are skipped.
				if(loop==0||loop==3)
					++loop;
                
                if( trackPaths[loop] == null ) continue;
                
                  stream=new DataInputStream(Buzz.instance.getClass().getResourceAsStream(trackPaths[loop]));
                  players[loop] = Manager.createPlayer( stream, "audio/midi" );
                  players[loop].realize();
			}
     	}catch (Exception e) {
     	}
	}
	 
	 public static final void playTrack(int track){
		// Must be set before stopTracks so the requested track is treated as current and not
		// closed with the others.
		currentTrack = track; 
		stopTracks();
		try{
			if( SoundSettings.musicEnabled )
            {
                // A player closed by stopTracks is null here and is rebuilt from its path.
                if( players[track] == null )
                {
                    stream=new DataInputStream(Buzz.instance.getClass().getResourceAsStream(trackPaths[track]));
                    players[track]=Manager.createPlayer(stream,"audio/midi");
                    players[track].realize();
                }
                
                VolumeControl volume = (VolumeControl)players[track].getControl("VolumeControl");
                // VolumeControl levels run from 0 to 100, so 35 is about a third of full volume.
                volume.setLevel(35);

				// The flag 2 in the track flags marks a looping track.
				players[track].setLoopCount( (SoundSettings.trackFlags[track] & 2) != 0 ? -1 : 1 );
                // A loop count of -1 repeats until stopped; 1 plays once.
                players[track].start();
        	}

		}catch(Exception e){
		}
	}

	public static final void stopTracks()
    {
		try
		{
            for( int i=0; i< trackPaths.length; i++ )
            {
                // When music is off or forced to stop, the current track, if loaded, is closed
                // and dropped.
                if( ( !SoundSettings.musicEnabled || forceStop ) && null != players[ currentTrack ] )
                {
                    players[ currentTrack ].close();
                    players[ currentTrack ] = null;
                }

                // Only players that are not in the REALIZED state, such as ones that started or
                // were prefetched, are closed and dropped; idle realized players stay cached.
                if( i != currentTrack && null != players[i] && players[i].getState() != Player.REALIZED ){
                    players[i].close();
                    players[i] = null;
                }
            }
        }catch(Exception e)
			{
			}
	}
}
