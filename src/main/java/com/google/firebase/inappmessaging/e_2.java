/*
 * A protobuf-lite message that carries one int field, field number 1. A shared default instance is
 * created and registered when the class loads. The protobuf runtime then drives instance creation,
 * builder creation, schema lookup and parsing through dynamicMethod.
 */
package com.google.firebase.inappmessaging;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class e_2 extends GeneratedMessageLite<e_2, e_2.Builder> implements MessageLiteOrBuilder {
    /**
     * Volatile so that the double-checked locking in dynamicMethod hands other threads a fully
     * built parser.
     */
    private static volatile Parser<e_2> PARSER;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final e_2 DEFAULT_INSTANCE;
    private int value_;

    public static final class Builder extends GeneratedMessageLite.Builder<e_2, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // A new builder starts from the shared default, so its value starts at 0.
            super(e_2.DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE = new e_2();
        // Registering lets the runtime find the default instance by class before any parse or
        // builder use.
        GeneratedMessageLite.registerDefaultInstance(e_2.class, DEFAULT_INSTANCE);
    }

    private e_2() {
    }

    private void clearValue() {
        // 0 is the int default, so a cleared message reads the same as the default instance.
        this.value_ = 0;
    }

    public static e_2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder(e_2 prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    private void setValue(int value) {
        this.value_ = value;
    }

    public int getValue() {
        return this.value_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new e_2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime locates field 1's storage by this name, so it must match value_
                // exactly.
                Object[] objArr = new Object[]{"value_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<e_2> parser = PARSER;
                // Checks once without the lock, then again under it, so only one parser is ever
                // stored.
                if (parser == null) {
                    synchronized (e_2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<e_2>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, since the message has no required fields to check.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
