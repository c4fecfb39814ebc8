/*
 * Task object whose work is returning the size of one FileChannel. m makes a fresh instance
 * holding the same channel and a new completion, and h builds one that way and runs o at once with
 * o_2.a. Any exception from o, checked or not, is rethrown unchecked through sneakyThrow.
 */
package app.timing;

import M7.v_2;

import java.nio.channels.FileChannel;

import o7.o_2;

import u7.i_2;

public final class ChannelSizeCoroutine extends i_2 implements B7.e_2 {

    public ChannelSizeCoroutine(FileChannel channel, s7.c_2 completion) {
        super(2, completion);
        this.channel = channel;
    }
    public final FileChannel channel;


    @Override public s7.c_2 m(Object value, s7.c_2 completion) {
        return new ChannelSizeCoroutine(channel, completion);
    }

    @Override public Object h(Object p1, Object p2) {
        return ((ChannelSizeCoroutine) m((v_2)p1,(s7.c_2) p2)).o(o_2.a);
    }

    @Override public Object o(Object result) {
        try {
            android.support.v4.media.session.b_2.I(result);
            return channel.size();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
