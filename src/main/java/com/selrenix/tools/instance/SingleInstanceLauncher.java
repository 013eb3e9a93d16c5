package com.selrenix.tools.instance;

import java.io.File;

class SingleInstanceLauncher {

	public static void main(String[] args) {
		String[] commandLineArgs = args.length > 0 ? args : new String[] {"C:\\Users\\Example\\Desktop\\fuz3-datei.fuz"};
        String subsequentInstanceArg = null;  // need this for later on.
        if (commandLineArgs.length > 0) {
            // Use this variable to tell future instances which
            // file to open...
            String fileToOpen = commandLineArgs[0];
            // Only an existing file is passed on to the "master" instance
            // in case the attempt to launch yet another instance is rejected.
            if (new File(fileToOpen).exists()) {
                subsequentInstanceArg = fileToOpen;  // null otherwise.
            }
        }

        // A false claim means another instance already runs; this one then exits with status 0,
        // having offered subsequentInstanceArg, which may be null.
        if (!SingleInstance.registerOrNotify(subsequentInstanceArg)) {
            System.out.println("Another instance of this application is already running.  Exiting.");
            System.exit(0);
        }

        // If control has reached this point, the current instance is
        // (for now) the "master" instance.  When a subsequent instance
        // is run, the below event handler is run on this instance.
        SingleInstance.setListener(new InstanceListener() {
            @Override
            public void onFileReceived(String arg) {
                System.out.println("New instance detected...");
                // arg is null when the subsequent instance had no existing file to pass on.
                System.out.println("File to open" + arg);
            }
        });
	}

}
