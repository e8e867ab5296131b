package com.lanbelor.ads.data;

/**
 * The settings of a scene's ad controller.
 */
public class ControllerData {
}
