/*
 * Protobuf enum map that turns a wire number into the creative ValueType through forNumber, which
 * gives null for a number with no constant.
 */
package obtalio;

import com.google.protobuf.Internal;

final class ValueTypeEnumMap implements Internal.EnumLiteMap {
    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        return findValueType(number);
    }

    public AdResponse.Response.Ad.Creative.ValueType findValueType(int number) {
        return AdResponse.Response.Ad.Creative.ValueType.forNumber(number);
    }
}
