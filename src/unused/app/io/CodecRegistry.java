/*
 * At class load, hands RecordEncoder.INSTANCE to a builder for CodecRegistry and EncodedRecord,
 * then stores the builder, wrapped with 8, in registry.
 */
package app.io;

public abstract class CodecRegistry {
    public static final m5.f_2 registry;

    static {
        r6.d_2 builder = new r6.d_2();
        Class<CodecRegistry> type = CodecRegistry.class;
        RecordEncoder encoder = RecordEncoder.INSTANCE;
        builder.a(type, encoder);
        builder.a(EncodedRecord.class, encoder);
        registry = new m5.f_2(8, builder);
    }
}
