/*
 * Picks which offset CameraAngles.isFlipped reads: the sensor's or the display's.
 */
package unnamed;

public enum AngleReference {
    SENSOR, VIEW
}
