// Stand-in for Umeng push's tag manager types (com.umeng.message.common.inter).
package com.umeng.message.common.inter;

public interface ITagManager {

    /** The outcome of a tag change: whether it was taken, and how many tags remain to be added. */
    class Result {

        public final String status;

        public final int remain;

        public Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }

        @Override
        public String toString() {
            return "Result{status=" + status + ", remain=" + remain + "}";
        }
    }
}
