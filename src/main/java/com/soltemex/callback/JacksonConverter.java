package com.soltemex.callback;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit converter that reads and writes bodies as JSON through the given mapper.
 */
public class JacksonConverter implements Converter {
    private final ObjectMapper mapper;

    public JacksonConverter(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            // constructType keeps generic parameters, so a List of some type maps to the right
            // element type.
            return mapper.readValue(body.in(), mapper.getTypeFactory().constructType(type));
        } catch (Exception e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new TypedByteArray("application/json; charset=UTF-8", mapper.writeValueAsBytes(object));
        } catch (Exception e) {
            // toBody cannot throw a checked exception, so a serialization failure surfaces as an
            // unchecked error.
            throw new AssertionError(e);
        }
    }
}
