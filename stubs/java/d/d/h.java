/*
 * Stand-in, under the compiled name the app calls, for the download manager (no registry serves
 * it). Download manager config and its builder.
 */
package d.d;

public class h {
    /**
     * "Database enabled": when on, a fresh request whose temp file is left over from an earlier
     * run resumes from it; when off, it starts over.
     */
    public boolean databaseEnabled;

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        public boolean databaseEnabled;

        public b_2 a(boolean enabled) {
            databaseEnabled = enabled;
            return this;
        }

        public h a() {
            h config = new h();
            config.databaseEnabled = databaseEnabled;
            return config;
        }
    }
}
