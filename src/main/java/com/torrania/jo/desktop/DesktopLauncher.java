/*
 * Starts the game on the desktop: it opens an LWJGL3 window sized from GameConfig's width and
 * height and runs GamePlay with a StandInAdController.
 */
package com.torrania.jo.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.torrania.jo.GamePlay;

import ads.StandInAdController;

import config.GameConfig;

/**
 * Starts the game in a desktop window of the game's 480x800 size.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Spades");
        // The values are cast because setWindowedMode takes whole pixels.
        config.setWindowedMode((int) GameConfig.WIDTH, (int) GameConfig.HEIGHT);
        new Lwjgl3Application(new GamePlay(new StandInAdController()), config);
    }
}
