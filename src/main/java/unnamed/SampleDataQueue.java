/*
 * Keeps sample bytes in a linked chain of AllocationNodes, each covering the absolute byte range
 * from startPosition up to endPosition and backed by one pooled byte array. The getWritableLength
 * methods give writeNode an allocation and append an empty successor. The static copy helpers walk
 * the chain from a given node to copy bytes out, and readSampleData parses an optional encryption
 * header and supplemental-data prefix before copying the payload. The discard methods unlink head
 * nodes that lie wholly before a position and give their arrays back. Two parallel families exist,
 * one over the Allocation/Allocator types and one over the zzabn/zzabp/zziy types, so the fields
 * are declared as Object and cast per method. findViewPager2 and updateFragmentStates reuse those
 * fields: readNode as a ViewPager2, writeNode as a FragmentState and totalBytesWritten as the last
 * handled item id.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzabp;
import com.google.android.gms.internal.ads.zzahs;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zziv;
import com.google.android.gms.internal.ads.zziy;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SampleDataQueue {
    /**
     * Absolute write position; the getWritableLength methods subtract it from
     * writeNode.endPosition to get the room left in the write node.
     */
    public long totalBytesWritten;
    /**
     * Cast to Allocator in discardTo and getWritableLength, and to zzabp in discardToAndRelease
     * and getWritableLengthFromAllocator, so it has to match the allocation type held by the
     * chain.
     */
    public Object allocator;
    public Object scratch;
    /**
     * Oldest node still held; the discard methods advance it past released nodes.
     */
    public Object headNode;
    /**
     * The discard methods pull this forward to headNode whenever it starts before headNode.
     */
    public Object readNode;
    /**
     * Node receiving new bytes; on first use the getWritableLength methods attach an allocation
     * and a successor to it.
     */
    public Object writeNode;

    /**
     * Returns the RecyclerView's direct parent when it is a ViewPager2; otherwise it reports the
     * parent through TypeChecks and returns null, so callers have to handle null.
     */
    public static ViewPager2 findViewPager2(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        } else {
            TypeChecks.reportUnexpectedType(parent, "Expected ViewPager2 instance. Got: ");
            return null;
        }
    }

    /**
     * Copies length bytes from absolutePosition into target, crossing node boundaries, and returns
     * the node holding the next byte so a following read can resume there. With nodes covering 0
     * to 65536 and 65536 to 131072, position 65530 and length 10 copy 6 bytes from the first node
     * and 4 from the second.
     */
    public static AllocationNode copyToByteBuffer(
            AllocationNode readAllocationNode,
            long absolutePosition,
            ByteBuffer target,
            int length) {
        // Advance to the node that holds absolutePosition.
        while (absolutePosition >= readAllocationNode.endPosition) {
            readAllocationNode = (AllocationNode) readAllocationNode.next;
        }
        while (length > 0) {
            // Each chunk is capped at the bytes left in the current node.
            int bytesToCopy = Math.min(length, (int) (readAllocationNode.endPosition - absolutePosition));
            Allocation allocation = (Allocation) readAllocationNode.allocation;
            // The source index is the position relative to the node's start plus the allocation's
            // own offset into its backing array.
            target.put(
                    allocation.data,
                    (int) (absolutePosition - readAllocationNode.startPosition) + allocation.offset,
                    bytesToCopy);
            length -= bytesToCopy;
            absolutePosition += bytesToCopy;
            // A fully consumed node is stepped past, so the returned node holds the next byte
            // rather than being exhausted.
            if (absolutePosition == readAllocationNode.endPosition) {
                readAllocationNode = (AllocationNode) readAllocationNode.next;
            }
        }
        return readAllocationNode;
    }

    /**
     * Same walk as copyToByteBuffer but into a byte array filled from index 0; returns the node
     * holding the byte after the copied range.
     */
    public static AllocationNode copyToArray(
            AllocationNode readAllocationNode,
            long absolutePosition,
            byte[] target,
            int length) {
        // Advance to the node that holds absolutePosition.
        while (absolutePosition >= readAllocationNode.endPosition) {
            readAllocationNode = (AllocationNode) readAllocationNode.next;
        }
        int remaining = length;
        while (remaining > 0) {
            int bytesToCopy = Math.min(remaining, (int) (readAllocationNode.endPosition - absolutePosition));
            Allocation allocation = (Allocation) readAllocationNode.allocation;
            // length - remaining counts the bytes already copied, so each chunk lands right after
            // the previous one in target.
            System.arraycopy(
                    allocation.data,
                    (int) (absolutePosition - readAllocationNode.startPosition) + allocation.offset,
                    target,
                    length - remaining,
                    bytesToCopy);
            remaining -= bytesToCopy;
            absolutePosition += bytesToCopy;
            if (absolutePosition == readAllocationNode.endPosition) {
                readAllocationNode = (AllocationNode) readAllocationNode.next;
            }
        }
        return readAllocationNode;
    }

    /**
     * Reads the encryption data (if the buffer is encrypted), the supplemental data (if present)
     * and the sample data of the current sample into the given buffer.
     */
    public static AllocationNode readSampleData(
            AllocationNode allocationNode,
            InputBuffer buffer,
            SampleExtras extrasHolder,
            ScratchBuffer scratchBuffer) {
        // Encrypted flag.
        if (buffer.hasFlag(1073741824)) {
            // The header is one signal byte, then ivSize IV bytes, then, with subsample
            // encryption, a 2-byte subsample count and that many 6-byte entries; readPosition
            // moves past each part in turn.
            long offset = extrasHolder.offset;
            int subsampleCount = 1;
            scratchBuffer.reset(1);
            AllocationNode node = copyToArray(allocationNode, offset, scratchBuffer.data, 1);
            long position = offset + 1L;
            byte[] data = scratchBuffer.data;
            // The top bit flags subsample encryption and the low 7 bits give the IV length; for
            // example, a signal byte of 0x88 means subsample encryption with an 8-byte IV.
            byte signalByte = data[0];
            boolean subsampleEncryption = (signalByte & 0x80) != 0;
            int ivSize = signalByte & 0x7f;
            CryptoInfo cryptoInfo = buffer.cryptoInfo;
            byte[] iv = cryptoInfo.iv;
            // A reused IV array is zeroed first because a shorter IV only overwrites its first
            // ivSize bytes, and the rest would otherwise keep a previous sample's bytes.
            if (iv == null) {
                cryptoInfo.iv = new byte[16];
            } else {
                Arrays.fill(iv, (byte) 0);
            }
            allocationNode = copyToArray(node, position, cryptoInfo.iv, ivSize);
            long readPosition = position + ivSize;
            // Without subsample encryption, subsampleCount stays 1 and a single entry describes
            // the whole sample.
            if (subsampleEncryption) {
                scratchBuffer.reset(2);
                allocationNode = copyToArray(allocationNode, readPosition, scratchBuffer.data, 2);
                readPosition += 2L;
                subsampleCount = scratchBuffer.readUnsignedShort();
            }
            int[] clearDataSizes = cryptoInfo.numBytesOfClearData;
            // The existing size arrays are reused when they hold at least subsampleCount entries;
            // otherwise new ones are made and stored into cryptoInfo below.
            if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
                clearDataSizes = new int[subsampleCount];
            }
            int[] encryptedDataSizes = cryptoInfo.numBytesOfEncryptedData;
            if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
                encryptedDataSizes = new int[subsampleCount];
            }
            if (subsampleEncryption) {
                // Each entry is a 2-byte clear size followed by a 4-byte encrypted size, so 3
                // subsamples take 18 bytes; setPosition(0) rewinds the scratch buffer before
                // parsing.
                int subsampleDataLength = subsampleCount * 6;
                scratchBuffer.reset(subsampleDataLength);
                allocationNode = copyToArray(allocationNode, readPosition, scratchBuffer.data, subsampleDataLength);
                readPosition += subsampleDataLength;
                scratchBuffer.setPosition(0);
                for (int i = 0; i < subsampleCount; i++) {
                    clearDataSizes[i] = scratchBuffer.readUnsignedShort();
                    encryptedDataSizes[i] = scratchBuffer.readUnsignedIntToInt();
                }
            } else {
                // A single entry with no clear bytes marks everything after the header as
                // encrypted: a 1000-byte sample with a signal byte and an 8-byte IV gets 991
                // encrypted bytes.
                clearDataSizes[0] = 0;
                encryptedDataSizes[0] = extrasHolder.size - (int) (readPosition - extrasHolder.offset);
            }
            CryptoData cryptoData = (CryptoData) extrasHolder.cryptoData;
            int sdkInt = Platform.sdkInt;
            byte[] key = cryptoData.encryptionKey;
            byte[] ivData = cryptoInfo.iv;
            int mode = cryptoData.cryptoMode;
            int encryptedBlocks = cryptoData.encryptedBlocks;
            int clearBlocks = cryptoData.clearBlocks;
            // The same values go both into cryptoInfo and into its frameworkCryptoInfo, which
            // share the same array objects by reference.
            cryptoInfo.numSubSamples = subsampleCount;
            cryptoInfo.numBytesOfClearData = clearDataSizes;
            cryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
            cryptoInfo.key = key;
            cryptoInfo.iv = ivData;
            cryptoInfo.mode = mode;
            cryptoInfo.encryptedBlocks = encryptedBlocks;
            cryptoInfo.clearBlocks = clearBlocks;
            MediaCodec.CryptoInfo frameworkCryptoInfo = cryptoInfo.frameworkCryptoInfo;
            frameworkCryptoInfo.numSubSamples = subsampleCount;
            frameworkCryptoInfo.numBytesOfClearData = clearDataSizes;
            frameworkCryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
            frameworkCryptoInfo.key = key;
            frameworkCryptoInfo.iv = ivData;
            frameworkCryptoInfo.mode = mode;
            // The encrypted/clear block pattern is applied through patternHolder only on API level
            // 24 and above.
            if (Platform.sdkInt >= 24) {
                PatternHolder patternHolder = cryptoInfo.patternHolder;
                patternHolder.set(encryptedBlocks, clearBlocks);
            }
            // Moves the extras window past the header, so offset points at the sample body and
            // size counts only what follows; in the 991 example, offset grows by 9 and size drops
            // to 991.
            long currentOffset = extrasHolder.offset;
            int bytesRead = (int) (readPosition - currentOffset);
            extrasHolder.offset = currentOffset + bytesRead;
            extrasHolder.size -= bytesRead;
        }
        // Supplemental data flag.
        if (buffer.hasFlag(268435456)) {
            // Supplemental layout: a 4-byte length of the main sample, the main sample bytes, then
            // supplemental data for the rest of size; the 4 length bytes are removed from offset
            // and size first.
            scratchBuffer.reset(4);
            AllocationNode node = copyToArray(allocationNode, extrasHolder.offset, scratchBuffer.data, 4);
            int sampleSize = scratchBuffer.readUnsignedIntToInt();
            extrasHolder.offset += 4L;
            extrasHolder.size -= 4;
            // buffer.data is made large enough for sampleSize bytes before the main sample is
            // copied into it.
            buffer.ensureSpaceForWrite(sampleSize);
            AllocationNode dataNode = copyToByteBuffer(node, extrasHolder.offset, buffer.data, sampleSize);
            extrasHolder.offset += sampleSize;
            // What is left after the main sample is supplemental: size 500 becomes 496 after the
            // length prefix, and a sampleSize of 400 leaves 96 bytes.
            int remaining = extrasHolder.size - sampleSize;
            extrasHolder.size = remaining;
            ByteBuffer supplementalData = buffer.supplementalData;
            // An existing supplemental buffer is cleared and reused when its capacity covers the
            // remaining bytes; otherwise a new one of exactly that size replaces it.
            if (supplementalData != null && supplementalData.capacity() >= remaining) {
                buffer.supplementalData.clear();
            } else {
                buffer.supplementalData = ByteBuffer.allocate(remaining);
            }
            // Returns the node after the supplemental bytes, so the plain payload copy below does
            // not run in this case.
            return copyToByteBuffer(dataNode, extrasHolder.offset, buffer.supplementalData, extrasHolder.size);
        }
        // Without supplemental data, every remaining byte of the sample goes into buffer.data, and
        // the node after them is returned.
        buffer.ensureSpaceForWrite(extrasHolder.size);
        return copyToByteBuffer(allocationNode, extrasHolder.offset, buffer.data, extrasHolder.size);
    }

    /**
     * Discards data up to the specified absolute position, allowing any allocations made for the
     * discarded data to be reused.
     *
     * @param absolutePosition The absolute position up to which data can be discarded.
     */
    public void discardTo(long absolutePosition) {
        // A position of -1 leaves the chain unchanged.
        if (absolutePosition == -1) {
            return;
        }
        // A head node is released only when its whole range lies before absolutePosition; with
        // nodes ending at 65536 and 131072, discarding to 70000 frees only the first.
        while (absolutePosition >= ((AllocationNode) headNode).endPosition) {
            Allocator pool = (Allocator) allocator;
            Allocation allocation = (Allocation) ((AllocationNode) headNode).allocation;
            // Under the pool lock, the array is pushed back onto the available stack and
            // allocatedCount drops; notifyAll wakes any thread waiting on the pool's monitor.
            synchronized (pool) {
                ((Allocation[]) pool.availableAllocations)[pool.availableCount++] = allocation;
                pool.allocatedCount--;
                pool.notifyAll();
            }
            // Clearing allocation and next detaches the old head from both the pool array and the
            // rest of the chain.
            AllocationNode head = (AllocationNode) headNode;
            head.allocation = null;
            AllocationNode next = (AllocationNode) head.next;
            head.next = null;
            headNode = next;
        }
        // If readNode starts before the new head, it points at a released node, so it is moved to
        // the head.
        if (((AllocationNode) readNode).startPosition < ((AllocationNode) headNode).startPosition) {
            readNode = headNode;
        }
    }

    /**
     * Discards data up to the specified absolute position, returning the discarded allocations to
     * the allocator.
     *
     * @param absolutePosition The absolute position up to which data can be discarded.
     */
    public void discardToAndRelease(long absolutePosition) {
        if (absolutePosition == -1) {
            return;
        }
        // Same walk as discardTo, but each passed allocation is handed to the zzabp allocator's f
        // method instead of being pushed onto a local stack; -1 again leaves the chain unchanged.
        while (absolutePosition >= ((AllocationNode) headNode).endPosition) {
            ((zzabp) allocator).f((zzabn) ((AllocationNode) headNode).allocation);
            AllocationNode head = (AllocationNode) headNode;
            head.allocation = null;
            AllocationNode next = (AllocationNode) head.next;
            head.next = null;
            headNode = next;
        }
        if (((AllocationNode) readNode).startPosition < ((AllocationNode) headNode).startPosition) {
            readNode = headNode;
        }
    }

    /** Makes sure the write node has an allocation and returns how many bytes can be written to it. */
    public int getWritableLength(int length) {
        // Only a node without an allocation gets one, so repeated calls for the same write node
        // allocate once.
        AllocationNode writeAllocationNode = (AllocationNode) writeNode;
        if ((Allocation) writeAllocationNode.allocation == null) {
            Allocator pool = (Allocator) allocator;
            Allocation allocation;
            // Under the pool lock, allocatedCount is raised first, then the top of the available
            // stack is popped and its slot nulled; with an empty stack, a new 65536-byte
            // allocation is made instead.
            synchronized (pool) {
                int allocatedCount = ++pool.allocatedCount;
                int availableCount = pool.availableCount;
                if (availableCount > 0) {
                    allocation = ((Allocation[]) pool.availableAllocations)[pool.availableCount = availableCount - 1];
                    ((Allocation[]) pool.availableAllocations)[pool.availableCount] = null;
                } else {
                    allocation = new Allocation(new byte[65536], 0);
                    Allocation[] availableAllocations = (Allocation[]) pool.availableAllocations;
                    // When more allocations exist than the available array has slots, the array
                    // doubles, so discardTo can later push every one back.
                    if (allocatedCount > availableAllocations.length) {
                        pool.availableAllocations =
                                Arrays.copyOf(availableAllocations, availableAllocations.length * 2);
                    }
                }
            }
            // The successor starts where the write node ends, so positions stay contiguous along
            // the chain.
            AllocationNode nextWriteAllocationNode =
                    new AllocationNode(((AllocationNode) writeNode).endPosition, 1);
            writeAllocationNode.allocation = allocation;
            writeAllocationNode.next = nextWriteAllocationNode;
        }
        // Room is writeNode.endPosition minus totalBytesWritten, capped at length: an endPosition
        // of 65536, 65000 bytes written and a length of 1000 give 536.
        return Math.min(length, (int) (((AllocationNode) writeNode).endPosition - totalBytesWritten));
    }

    /**
     * Reads the encryption data (if the buffer is encrypted), the supplemental data (if present)
     * and the sample data of the current sample into the given buffer.
     */
    public static AllocationNode readSampleDataFromAllocation(
            AllocationNode allocationNode,
            zziy buffer,
            SampleExtras extrasHolder,
            zzeu scratchBuffer) {
        // Encrypted flag.
        if (buffer.b(1073741824)) {
            // Parses the same header layout as readSampleData (signal byte, IV, optional 2-byte
            // count and 6-byte entries), but through the zziy, zzeu and zziv fields and with
            // copyToArrayFromAllocation.
            long offset = extrasHolder.offset;
            int subsampleCount = 1;
            scratchBuffer.y(1);
            AllocationNode node = copyToArrayFromAllocation(allocationNode, offset, scratchBuffer.a, 1);
            long position = offset + 1L;
            byte[] data = scratchBuffer.a;
            byte signalByte = data[0];
            // As in readSampleData, the top bit flags subsample encryption and the low 7 bits give
            // the IV length.
            int subsampleFlag = signalByte & 0x80;
            int ivSize = signalByte & 0x7f;
            zziv cryptoInfo = buffer.c;
            byte[] iv = cryptoInfo.a;
            // cryptoInfo.a receives the ivSize bytes copied below; it is created at 16 bytes when
            // absent, otherwise zeroed so a shorter IV leaves no earlier bytes behind.
            if (iv == null) {
                cryptoInfo.a = new byte[16];
            } else {
                Arrays.fill(iv, (byte) 0);
            }
            boolean subsampleEncryption = subsampleFlag != 0;
            allocationNode = copyToArrayFromAllocation(node, position, cryptoInfo.a, ivSize);
            long readPosition = position + ivSize;
            if (subsampleEncryption) {
                scratchBuffer.y(2);
                allocationNode = copyToArrayFromAllocation(allocationNode, readPosition, scratchBuffer.a, 2);
                readPosition += 2L;
                subsampleCount = scratchBuffer.J();
            }
            int[] clearDataSizes = cryptoInfo.d;
            if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
                clearDataSizes = new int[subsampleCount];
            }
            int[] encryptedDataSizes = cryptoInfo.e;
            if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
                encryptedDataSizes = new int[subsampleCount];
            }
            // Each 6-byte entry yields a clear size, then an encrypted size.
            if (subsampleEncryption) {
                int subsampleDataLength = subsampleCount * 6;
                scratchBuffer.y(subsampleDataLength);
                allocationNode = copyToArrayFromAllocation(allocationNode, readPosition, scratchBuffer.a, subsampleDataLength);
                readPosition += subsampleDataLength;
                scratchBuffer.D(0);
                for (int i = 0; i < subsampleCount; i++) {
                    clearDataSizes[i] = scratchBuffer.J();
                    encryptedDataSizes[i] = scratchBuffer.h();
                }
            } else {
                // A single entry treats everything after the header as encrypted, as in
                // readSampleData.
                clearDataSizes[0] = 0;
                encryptedDataSizes[0] = extrasHolder.size - (int) (readPosition - extrasHolder.offset);
            }
            zzahs cryptoData = (zzahs) extrasHolder.cryptoData;
            String deviceInfo = zzfm.a;
            byte[] key = cryptoData.b;
            byte[] ivData = cryptoInfo.a;
            int mode = cryptoData.a;
            int encryptedBlocks = cryptoData.c;
            int clearBlocks = cryptoData.d;
            // The values go into both cryptoInfo's own fields and its MediaCodec.CryptoInfo i,
            // which share the same arrays.
            cryptoInfo.f = subsampleCount;
            cryptoInfo.d = clearDataSizes;
            cryptoInfo.e = encryptedDataSizes;
            cryptoInfo.b = key;
            cryptoInfo.a = ivData;
            cryptoInfo.c = mode;
            cryptoInfo.g = encryptedBlocks;
            cryptoInfo.h = clearBlocks;
            MediaCodec.CryptoInfo frameworkCryptoInfo = cryptoInfo.i;
            frameworkCryptoInfo.numSubSamples = subsampleCount;
            frameworkCryptoInfo.numBytesOfClearData = clearDataSizes;
            frameworkCryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
            frameworkCryptoInfo.key = key;
            frameworkCryptoInfo.iv = ivData;
            frameworkCryptoInfo.mode = mode;
            // The pattern is set only on API level 24 and above, checked here through
            // Build.VERSION.SDK_INT.
            if (Build.VERSION.SDK_INT >= 24) {
                PatternHolder patternHolder = cryptoInfo.j;
                patternHolder.setPattern(encryptedBlocks, clearBlocks);
            }
            // Offset and size move past the header, as in readSampleData.
            long currentOffset = extrasHolder.offset;
            int bytesRead = (int) (readPosition - currentOffset);
            extrasHolder.offset = currentOffset + bytesRead;
            extrasHolder.size -= bytesRead;
        }
        // Supplemental data flag.
        if (buffer.b(268435456)) {
            // Same supplemental layout as readSampleData: the main sample goes into buffer.d and
            // the remainder into buffer.f, which is reused only when its capacity fits.
            scratchBuffer.y(4);
            AllocationNode node = copyToArrayFromAllocation(allocationNode, extrasHolder.offset, scratchBuffer.a, 4);
            int sampleSize = scratchBuffer.h();
            extrasHolder.offset += 4L;
            extrasHolder.size -= 4;
            buffer.d(sampleSize);
            AllocationNode dataNode = copyToByteBufferFromAllocation(node, extrasHolder.offset, buffer.d, sampleSize);
            extrasHolder.offset += sampleSize;
            int remaining = extrasHolder.size - sampleSize;
            extrasHolder.size = remaining;
            ByteBuffer supplementalData = buffer.f;
            if (supplementalData != null && supplementalData.capacity() >= remaining) {
                buffer.f.clear();
            } else {
                buffer.f = ByteBuffer.allocate(remaining);
            }
            return copyToByteBufferFromAllocation(dataNode, extrasHolder.offset, buffer.f, extrasHolder.size);
        }
        // Without supplemental data, the rest of the sample is copied into buffer.d.
        buffer.d(extrasHolder.size);
        return copyToByteBufferFromAllocation(allocationNode, extrasHolder.offset, buffer.d, extrasHolder.size);
    }

    /**
     * Same walk as copyToByteBuffer over zzabn allocations; the source index is the position
     * relative to the node start with no added offset, so each node's bytes begin at index 0 of
     * its array.
     */
    public static AllocationNode copyToByteBufferFromAllocation(
            AllocationNode readAllocationNode,
            long absolutePosition,
            ByteBuffer target,
            int length) {
        // Advance to the node that holds absolutePosition.
        while (absolutePosition >= readAllocationNode.endPosition) {
            readAllocationNode = (AllocationNode) readAllocationNode.next;
        }
        while (length > 0) {
            int bytesToCopy = Math.min(length, (int) (readAllocationNode.endPosition - absolutePosition));
            zzabn allocation = (zzabn) readAllocationNode.allocation;
            target.put(allocation.a, (int) (absolutePosition - readAllocationNode.startPosition), bytesToCopy);
            length -= bytesToCopy;
            absolutePosition += bytesToCopy;
            if (absolutePosition == readAllocationNode.endPosition) {
                readAllocationNode = (AllocationNode) readAllocationNode.next;
            }
        }
        return readAllocationNode;
    }

    /**
     * Array version of the same walk; target index length - remaining places each chunk right
     * after the previous one.
     */
    public static AllocationNode copyToArrayFromAllocation(
            AllocationNode readAllocationNode,
            long absolutePosition,
            byte[] target,
            int length) {
        // Advance to the node that holds absolutePosition.
        while (absolutePosition >= readAllocationNode.endPosition) {
            readAllocationNode = (AllocationNode) readAllocationNode.next;
        }
        int remaining = length;
        while (remaining > 0) {
            int bytesToCopy = Math.min(remaining, (int) (readAllocationNode.endPosition - absolutePosition));
            zzabn allocation = (zzabn) readAllocationNode.allocation;
            System.arraycopy(
                    allocation.a,
                    (int) (absolutePosition - readAllocationNode.startPosition),
                    target,
                    length - remaining,
                    bytesToCopy);
            remaining -= bytesToCopy;
            absolutePosition += bytesToCopy;
            if (absolutePosition == readAllocationNode.endPosition) {
                readAllocationNode = (AllocationNode) readAllocationNode.next;
            }
        }
        return readAllocationNode;
    }

    /** Makes sure the write node has an allocation and returns how many bytes can be written to it. */
    public int getWritableLengthFromAllocator(int length) {
        AllocationNode writeAllocationNode = (AllocationNode) writeNode;
        // The first call for a write node takes an allocation from the zzabp allocator's zza_5 and
        // links a successor starting at the node's endPosition; later calls reuse that allocation.
        if ((zzabn) writeAllocationNode.allocation == null) {
            zzabn allocation = ((zzabp) allocator).zza_5();
            AllocationNode nextWriteAllocationNode =
                    new AllocationNode(((AllocationNode) writeNode).endPosition, 4);
            writeAllocationNode.allocation = allocation;
            writeAllocationNode.next = nextWriteAllocationNode;
        }
        // Returns length capped at the bytes left before writeNode.endPosition, as in
        // getWritableLength.
        return Math.min(length, (int) (((AllocationNode) writeNode).endPosition - totalBytesWritten));
    }

    /**
     * Sets lifecycle caps on the added fragments of the pager: the one keyed by the current item
     * is capped at RESUMED and gets menu visibility, and each other added one is capped at
     * STARTED. z forces a pass even when the current item has not changed.
     */
    public void updateFragmentStates(boolean z) {
        FragmentState fragmentState = (FragmentState) writeNode;
        FragmentReorderHelper fragmentReorderHelper = fragmentState.reorderHelper;
        FragmentHolder fragmentHolder = fragmentState.fragmentHolder;
        FragmentHostAdapter fragmentHostAdapter = fragmentState.hostAdapter;

        // Nothing runs once the host's state is saved, while the pager scroll state is not 0, when
        // no fragments are held, or when the current item is 2 or above.
        if (fragmentHostAdapter.isStateSaved()) {
            return;
        }

        if (((ViewPager2) readNode).getScrollState() != 0) {
            return;
        }

        if (fragmentHolder.isEmpty()) {
            return;
        }

        int currentItem = ((ViewPager2) readNode).getCurrentItem();
        if (currentItem >= 2) {
            return;
        }

        long itemId = currentItem;
        // totalBytesWritten holds the last handled item id, and a repeat of it is skipped unless z
        // is true; staying on item 1 with z false does nothing.
        if (itemId != totalBytesWritten || z) {
            FragmentBase fragmentBase =
                    (FragmentBase) fragmentHolder.get(itemId);
            // The fragment for the new item has to exist and be added before it is recorded as
            // selected.
            if (fragmentBase == null || !fragmentBase.isAdded()) {
                return;
            }

            totalBytesWritten = itemId;
            FragmentTransactionBuilder fragmentTransactionBuilder =
                    new FragmentTransactionBuilder(fragmentHostAdapter);
            ArrayList<List> postEvents = new ArrayList<>();

            FragmentBase selectedFragment = null;
            for (int i = 0; i < fragmentHolder.size(); i++) {
                long key = fragmentHolder.keyAt(i);
                FragmentBase fragmentBase2 =
                        (FragmentBase) fragmentHolder.valueAt(i);
                if (fragmentBase2.isAdded()) {
                    // Any callback registered in the reorder helper makes
                    // Failures.fromUnexpectedElement throw, so the event lists collected here stay
                    // empty.
                    if (key != totalBytesWritten) {
                        fragmentTransactionBuilder.setMaxLifecycle(fragmentBase2, LifecycleState.STARTED);
                        ArrayList events = new ArrayList<>();
                        Iterator iterator = fragmentReorderHelper.callbacks.iterator();
                        if (iterator.hasNext()) {
                            throw Failures.fromUnexpectedElement(iterator);
                        }
                        postEvents.add(events);
                    } else {
                        selectedFragment = fragmentBase2;
                    }

                    // Menu visibility is true only for the fragment whose key matches the selected
                    // item.
                    fragmentBase2.setMenuVisibility(key == totalBytesWritten);
                }
            }

            // The selected fragment is handled after the loop, so its RESUMED cap is queued after
            // all STARTED caps.
            if (selectedFragment != null) {
                fragmentTransactionBuilder.setMaxLifecycle(selectedFragment, LifecycleState.RESUMED);
                ArrayList events = new ArrayList<>();
                Iterator iterator = fragmentReorderHelper.callbacks.iterator();
                if (iterator.hasNext()) {
                    throw Failures.fromUnexpectedElement(iterator);
                }
                postEvents.add(events);
            }

            // If no operation was queued, nothing is committed and no events are dispatched.
            if (fragmentTransactionBuilder.operations.isEmpty()) {
                return;
            }

            fragmentTransactionBuilder.commitNow();
            // Event lists are dispatched after commitNow, in the reverse of the order they were
            // collected.
            Collections.reverse(postEvents);
            int size = postEvents.size();
            int index = 0;
            while (index < size) {
                Object o = postEvents.get(index);
                index++;
                List events = (List) o;
                FragmentReorderHelper.dispatchEvents(events);
            }
        }
    }
}
