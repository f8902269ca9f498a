/* Stand-in for the native game library (libgame.so) that poem loads. It holds no code:
 * built with gcc -shared, it lets System.loadLibrary("game") succeed. */
