/*
 * Reads file metadata and performs atomic moves through the desugared j$.nio.file API, turning
 * each FileEntry's bytes into a path string. Checked exceptions are rethrown unchecked through
 * sneakyThrow, so the overridden methods need no throws clause.
 */
package unnamed;

import j$.nio.file.Files;
import j$.nio.file.LinkOption;
import j$.nio.file.Path;
import j$.nio.file.Paths;
import j$.nio.file.StandardCopyOption;
import j$.nio.file.attribute.BasicFileAttributes;
import j$.nio.file.attribute.FileTime;

import java.io.FileNotFoundException;
import java.nio.file.FileSystemException;
import java.nio.file.NoSuchFileException;

public final class NioFileSystem extends LocalFileSystem {
    /**
     * Treats a time of 0 ms as unknown: 0 gives null, 1500 gives 1500.
     */
    public static Long fileTimeToLong(FileTime time) {
        long millis = time.toMillis();
        Long result = millis;
        if (millis == 0L) {
            result = null;
        }

        return result;
    }

    @Override
    public final PathMetadata readMetadata(FileEntry entry) {
        try {
            Path path = Paths.get(entry.bytes.asString());
            BasicFileAttributes attributes;
            try {
                // Links are not followed, so a symbolic link reports its own attributes and its
                // target is read separately below.
                attributes = Files.readAttributes(path, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
            } catch (FileSystemException e) {
                // Any FileSystemException here, such as a missing path, yields null instead of
                // metadata.
                return null;
            }

            Path linkTarget;
            if (attributes.isSymbolicLink()) {
                linkTarget = Files.readSymbolicLink(path);
            } else {
                linkTarget = null;
            }

            boolean regularFile = attributes.isRegularFile();
            boolean directory = attributes.isDirectory();
            FileEntry symlinkTarget;
            if (linkTarget != null) {
                String separator = FileEntry.SEPARATOR;
                // The target is the raw, possibly relative, text that Files.readSymbolicLink
                // returns, converted by NullMediaCodecFactory.fromPath.
                symlinkTarget = NullMediaCodecFactory.fromPath(linkTarget.toString());
            } else {
                symlinkTarget = null;
            }

            // Size is always boxed, never null; the three times are null when absent or zero.
            Long size = attributes.size();
            FileTime creationTime = attributes.creationTime();
            Long createdAt = creationTime != null ? fileTimeToLong(creationTime) : null;
            FileTime modifiedTime = attributes.lastModifiedTime();
            Long modifiedAt = modifiedTime != null ? fileTimeToLong(modifiedTime) : null;
            FileTime accessTime = attributes.lastAccessTime();
            Long accessedAt = accessTime != null ? fileTimeToLong(accessTime) : null;

            return new PathMetadata(regularFile, directory, symlinkTarget, size, createdAt, modifiedAt, accessedAt);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line be
            // written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void moveAtomically(FileEntry source, FileEntry target) {
        try {
            try {
                Path sourcePath = Paths.get(source.bytes.asString());
                Path targetPath = Paths.get(target.bytes.asString());
                // REPLACE_EXISTING overwrites an existing target; ATOMIC_MOVE makes the move fail
                // rather than fall back to copy-and-delete.
                Files.move(sourcePath, targetPath, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
            } catch (NoSuchFileException e) {
                // This FileNotFoundException is thrown inside the outer try, so it leaves through
                // sneakyThrow below.
                throw new FileNotFoundException(e.getMessage());
            } catch (UnsupportedOperationException e) {
                InsetListener.throwIoException("atomic move not supported");
                return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public final String toString() {
        return "NioSystemFileSystem";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
