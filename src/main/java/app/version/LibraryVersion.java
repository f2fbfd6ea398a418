/*
 * Value type that pairs a library name with its version string. Both must be non-null, and
 * equality, hashing and the text form are all based on the pair.
 */
package app.version;

public final class LibraryVersion extends LibraryVersionBase {
    public final String libraryName;
    public final String version;

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else if (other instanceof LibraryVersionBase) {
            // Any LibraryVersionBase that passes the instanceof check is cast to LibraryVersion
            // before its fields are compared.
            LibraryVersion that = (LibraryVersion) other;
            boolean sameName = this.libraryName.equals(that.libraryName);
            boolean sameVersion = this.version.equals(that.version);
            if (!(sameName && sameVersion)) {
                result = false;
            }

            return result;
        } else {
            return false;
        }
    }

    public LibraryVersion(String libraryName, String version) {
        // The name is checked first, so when both arguments are null the exception names
        // libraryName.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public int hashCode() {
        // Multiplication binds before XOR, and overflow wraps. Equal name and version always give
        // equal hashes, which matches equals.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode());
    }

    @Override
    public String toString() {
        String name = this.libraryName;
        String ver = this.version;
        // The fixed text adds 38 characters, so 50 leaves spare room. Name core and version 1.0
        // give capacity 57 and the text LibraryVersion{libraryName=core, version=1.0}.
        StringBuilder builder = new StringBuilder(String.valueOf(name).length() + 50 + String.valueOf(ver).length());
        builder.append("LibraryVersion{libraryName=");
        builder.append(name);
        builder.append(", version=");
        builder.append(ver);
        builder.append("}");
        return builder.toString();
    }
}
