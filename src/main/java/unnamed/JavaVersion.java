package unnamed;

/**
 * Provides the Java major version, eg. 8 for Java 8.
 *
 */
public abstract class JavaVersion {

    /**
     * The detected major version of Java, or 6 if it can't be determined.
     */
    public static final int MAJOR_VERSION;

    static {
        String javaVersion = System.getProperty("java.version");
        int version;
        try {
            String dotSeparatedVersion = javaVersion;
            String[] tokens;
            String first;
            int firstAsInt;
            // The limit of 3 keeps at most three parts: "1.8.0_292" gives 8 via the "1.x" rule,
            // and "11.0.2" gives 11.
            tokens = dotSeparatedVersion.split("[._]", 3);
            first = tokens[0];
            firstAsInt = Integer.parseInt(first);
            // "1.x" style versions carry the major version in the second part
            if (firstAsInt == 1 && tokens.length > 1) {
                String second = tokens[1];
                firstAsInt = Integer.parseInt(second);
            }
            version = firstAsInt;
        } catch (NumberFormatException e) {
            // For example, "17-ea" fails here and the digit scan below yields 17.
            version = -1;
        }

        // Fall back to the leading digits of the version string
        if (version == -1) {
            version = -1;
            try {
                String otherVersion = javaVersion;
                StringBuilder buffer;
                int index;
                char character;
                buffer = new StringBuilder();
                index = 0;
                for (; index < otherVersion.length(); ++index) {
                    character = otherVersion.charAt(index);
                    if (!Character.isDigit(character)) {
                        break;
                    }

                    buffer.append(character);
                }

                // With no leading digits the string is empty, parsing fails, and the version falls
                // back to 6.
                version = Integer.parseInt(buffer.toString());
            } catch (NumberFormatException e) {
            }
        }

        if (version == -1) {
            version = 6;
        }
        MAJOR_VERSION = version;

    }
}
