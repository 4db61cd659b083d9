package unnamed;

/**
 * Offsets and lengths given with a buffer are positions in that buffer.
 */
public interface ExtractorInput extends BaseDataSource2 {
    void a(int offset, int length, byte[] buffer);

    boolean b(byte[] buffer, int offset, int length, boolean allowEnd);

    int d(int offset, int length, byte[] buffer);

    boolean e(byte[] buffer, int offset, int length, boolean allowEnd);

    long f();

    void g(int length);

    long getPosition();

    int h(int length);

    long i();

    void k();

    void l(int length);

    void readFully(byte[] buffer, int offset, int length);
}
