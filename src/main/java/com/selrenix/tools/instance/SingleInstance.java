/*
 * Lets only one copy of the program keep running by binding a fixed loopback port. The first
 * caller of registerOrNotify binds it and starts a thread that accepts local connections, reads a
 * two-line message and hands the second line to the registered InstanceListener. A later caller
 * finds the bind failing, connects instead, sends the marker line and its file path, and gets
 * false so it can exit. The debug flag, listener and port are static and shared by both sides.
 */
package com.selrenix.tools.instance;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class SingleInstance {

    /**
     * Both sides must use this port; if another process holds it, this code takes the notify path
     * toward that process.
     */
    public static final int PORT = 44331;
    private static boolean debug = false;
    /**
     * Read from the accept thread at each message, so it can be set before or after registration;
     * messages arriving while it is null are dropped.
     */
    private static InstanceListener listener;

    /**
     * Carries its own newline, so the file path written after it arrives as the second line.
     */
    public static final String NEW_INSTANCE_MESSAGE = "$$NewInstance$$\n";
    private static final String NO_FILE = "NOFILE";

    /**
     * Call this to register the Application as a single instance application. 
     * 
     * If debug is enabled, then there will be messages displayed to the user
     * to assist in the verification that your application is behaving as a
     * single instance application.
     * 
     * 
     * @return true, if this is either the first instance or other error.
     * false if another instance of the application is already running.
     */
    public static boolean registerOrNotify(String fileToPass) {

        Logger.getLogger(SingleInstance.class.getName()).setLevel(Level.INFO);

        final boolean returnValueOnError = true;
        try {
            // Binding succeeds only for the first instance; any IOException here, not only a taken
            // port, sends control to the notify branch.
            final ServerSocket socket = new ServerSocket(SingleInstance.PORT, 10, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));

            Logger.getLogger(SingleInstance.class.getName()).log(Level.INFO, "Listening for application instances on socket " + PORT + ". Code 1");

            // Its daemon flag is not set, so it is inherited from the thread calling
            // registerOrNotify.
            Thread instanceListenerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean socketClosed = false;
                    while (!socketClosed) {
                        if (socket.isClosed()) {
                            socketClosed = true;
                        } else {
                            try {
                                // Clients are served one at a time, and the listener is called on
                                // this thread, not the Swing event thread.
                                Socket client = socket.accept();

                                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                                String message = in.readLine();
                                String fileToPass = in.readLine();
                                // Both sides are trimmed because the constant carries its own
                                // newline and readLine strips it.
                                // A client that closes before sending a line gives null.
                                if (message != null && NEW_INSTANCE_MESSAGE.trim().equals(message.trim())) {
                                    if (debug) {
                                        JOptionPane.showMessageDialog(null, "Shared key matches. new application instance found. Code 10.");
                                    }

                                    Logger.getLogger(SingleInstance.class.getName()).log(Level.INFO, "Shared key matched - new application instance found");

                                    // A path equal to NO_FILE arrives as null, the same as no
                                    // file; a missing second line passes null as well.
                                    SingleInstance.notifyListener((NO_FILE.equals(fileToPass)) ? null : fileToPass);
                                }
                                in.close();
                                client.close();
                            } catch (IOException e) {
                                // An IOException from accept or from one client's stream ends the
                                // loop, after which no further launches are read.
                                socketClosed = true;
                            }
                        }
                    }
                }
            });
            instanceListenerThread.start();

        } catch (UnknownHostException e) {
            if (debug) {
                JOptionPane.showMessageDialog(null, "Unkown Host Exception! Code 2." + e.getMessage());
            }
            Logger.getLogger(SingleInstance.class.getName()).log(Level.SEVERE, e.getMessage(), e);
            return returnValueOnError;
        } catch (IOException e) {
            if (debug) {
                JOptionPane.showMessageDialog(null, "Port " + SingleInstance.PORT + " is already in use. Other instance is being notified! Code 3");
            }

            Logger.getLogger(SingleInstance.class.getName()).log(Level.INFO, "Port is already taken.  Notifying first instance. Code 4");

            try {
                Socket clientSocket = new Socket(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), SingleInstance.PORT);
                OutputStream out = clientSocket.getOutputStream();
                // Text is encoded with the platform default charset, the same one the reading
                // InputStreamReader uses, so paths round-trip when both processes share it.
                out.write(NEW_INSTANCE_MESSAGE.getBytes());
                if (fileToPass != null) {
                    // A path containing a newline would be split, and only its first part is read
                    // as the file.
                    out.write(fileToPass.getBytes());
                } else {
                    // Null is sent as NO_FILE, which the receiver turns back into null.
                    out.write(NO_FILE.getBytes());
                }
                out.write("\n".getBytes());
                out.close();
                clientSocket.close();
                if (debug) {
                    JOptionPane.showMessageDialog(null, "Successfully notified first other instance! Code 5");
                }

                Logger.getLogger(SingleInstance.class.getName()).log(Level.INFO, "Successfully notified first instance.");
            } catch (UnknownHostException e1) {
                if (debug) {
                    JOptionPane.showMessageDialog(null, "UnknownHostException. Code 6. " + e.getMessage());
                }

                Logger.getLogger(SingleInstance.class.getName()).log(Level.INFO, e.getMessage(), e);
                return returnValueOnError;
            } catch (IOException e1) {
                if (debug) {
                    JOptionPane.showMessageDialog(null, "Error connecting to local port for single instance notification. Code 7." + e1.getMessage());
                }

                Logger.getLogger(SingleInstance.class.getName()).log(Level.INFO, "Error connecting to local port for single instance notification");
                Logger.getLogger(SingleInstance.class.getName()).log(Level.INFO, e1.getMessage(), e1);
                // Returning true on a failed connect lets this process carry on as if it were
                // first, though it holds no server socket.
                return returnValueOnError;
            }
            // False is returned only after the message was fully written.
            return false;
        }
        return true;
    }

    public static void setListener(InstanceListener newListener) {
        listener = newListener;
    }

    private static void notifyListener(String fileToPass) {
        if (listener != null) {
            listener.onFileReceived(fileToPass);
        }
    }

    /**
     * debug is read each time a dialog might appear, so enabling it later still affects the accept
     * thread.
     */
    public static void enableDebug() {
        SingleInstance.debug = true;
    }
}
