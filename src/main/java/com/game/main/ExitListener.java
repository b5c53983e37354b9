package com.game.main;

/**
 * Told when the player has confirmed leaving the game.
 */
public interface ExitListener {
    /**
     * IPay.exit stores this listener, and null is allowed there.
     */
    void exit();
}
