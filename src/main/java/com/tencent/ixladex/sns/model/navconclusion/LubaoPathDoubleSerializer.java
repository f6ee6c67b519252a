/*
 * Gson serializer for Double values: NaN is written as 0, infinities and values below 1 pass
 * through unchanged, and every other value is rounded half-up to six decimal places through
 * BigDecimal.
 */
package com.tencent.ixladex.sns.model.navconclusion;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.math.BigDecimal;

class LubaoPathDoubleSerializer implements JsonSerializer<Double> {
    final LubaoPath path;

    LubaoPathDoubleSerializer(final LubaoPath path) {
        this.path = path;
    }

    @Override
    public JsonElement serialize(final Double src, final Type typeOfSrc, final JsonSerializationContext context) {
        return serializeDouble(src, typeOfSrc, context);
    }

    public JsonElement serializeDouble(final Double src, final Type typeOfSrc, final JsonSerializationContext context) {
        // For example, 116.3974167 becomes 116.397417, while 0.1234567 and -5.5 are written as
        // given because they are below 1.
        return src.isNaN() ? new JsonPrimitive(0) : (src.isInfinite() || src < 1 ? new JsonPrimitive(
                src
                ) : new JsonPrimitive(new BigDecimal(src).setScale(6, BigDecimal.ROUND_HALF_UP)));
    }

}
