/*
 * Protobuf enum map that turns a wire number into the device Orientation through forNumber, which
 * gives null for a number with no constant.
 */
package obtalio;

import com.google.protobuf.Internal;

final class OrientationEnumMap implements Internal.EnumLiteMap {
    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        return findOrientation(number);
    }

    public AdResponse.Request.Device.Orientation findOrientation(int number) {
        return AdResponse.Request.Device.Orientation.forNumber(number);
    }
}
