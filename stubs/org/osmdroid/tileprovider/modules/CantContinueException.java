package org.osmdroid.tileprovider.modules;

/** Stand-in for osmdroid's "can't continue" error of a tile provider. */
public class CantContinueException extends Exception {
    public CantContinueException(String message) {
        super(message);
    }
}
