package unnamed;

/**
 * Angles in degrees: the camera sensor's orientation and the display's rotation.
 */
public class CameraAngles {
    public int sensorOffset;
    public int displayOffset;

    /**
     * True when the two references differ by 90 or 270 degrees, so width and height swap between them.
     */
    public boolean isFlipped(AngleReference from, AngleReference to) {
        int fromOffset = from == AngleReference.SENSOR ? sensorOffset : displayOffset;
        int toOffset = to == AngleReference.SENSOR ? sensorOffset : displayOffset;
        return (toOffset - fromOffset) % 180 != 0;
    }
}
