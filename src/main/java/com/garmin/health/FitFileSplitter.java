/*
 * Splits a byte stream into segments that each carry a ".FIT" signature, and recombines segments
 * by prepending every segment of one file type to each segment of another. splitFitStream walks
 * the buffer using each segment's own header size and data size plus a two-byte CRC.
 * mergeFitSegments decodes just far enough into each segment to read its file_id message, sorts
 * the segments by type, then rebuilds the list in the original order. Both methods return new
 * collections.
 */
package com.garmin.health;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class FitFileSplitter {
    
    public static Collection<byte[]> splitFitStream(InputStream message) {
        
        int offset=0;
        
        Collection<byte[]> allRtfSegments = new ArrayList<byte[]>();
        
        try {
            
            // The buffer is filled by reading the stream until its end, so all of its bytes
            // are parsed; on an IOException, whatever was collected so far is
            // returned.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = message.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            
            byte[] allSegments = buffer.toByteArray();
            int len = allSegments.length;
            byte[] currentSegment;
            
            //Loop through all segments. Each segment will first define a header size, then the header and then the data and a CRC. 
            while(offset < len) {
            
                // Twelve bytes are needed to read the size byte, the data-size bytes at offsets 4
                // to 7 and the signature at offsets 8 to 11.
                if (len - offset < 12) {
                    break;
                }
                
                // The header size is a signed byte, so a value of 128 or more becomes negative and
                // stops the walk at the check below.
                int headerSize = allSegments[offset];
                // Assembles a little-endian 32-bit data size; for example, bytes 0x10 0x00 0x00
                // 0x00 give 16.
                int dataSize = (allSegments[offset + 4] & 0xff) | (allSegments[offset + 5] & 0xff)<<8 | (allSegments[offset + 6] & 0xff)<<16 | (allSegments[offset + 7] & 0xff)<<24;
                int CRCSize = 2;
                
                // Detect if this is a new segment in the file
                if(allSegments[offset + 8] == '.' && 
                        allSegments[offset + 9] == 'F' &&
                        allSegments[offset + 10] == 'I' &&
                        allSegments[offset + 11] == 'T'
                    ) {
                
                    // The cast to long keeps the end-of-segment sum from overflowing int, and a
                    // segment that would run past the buffer ends the walk. Example: at offset 0,
                    // headerSize 14 and dataSize 100 give an end of 116, so bytes 0 to 115 are
                    // copied and the next segment is looked for at offset 116.
                    if( headerSize <= 0 || dataSize < 0 || (long) headerSize + dataSize + CRCSize + offset > len) {
                        break;
                    }
                    currentSegment = Arrays.copyOfRange(allSegments, offset, headerSize+dataSize+CRCSize + offset);
                    allRtfSegments.add(currentSegment);

                    offset += headerSize+dataSize+CRCSize;
                } else {
                    break;
                }
            }
            
            // There might be some other data following the last segment
            if(offset < len) {
                
                currentSegment = Arrays.copyOfRange(allSegments, offset, len);
                allRtfSegments.add(currentSegment);

            }
            
        } catch (IOException e) {
        }
        return allRtfSegments;
    }
    
    
    public static Collection<byte[]> mergeFitSegments(Collection<byte[]> allRtfSegments, FitFileType typeFrom, FitFileType typeTo) {
        
        Collection<byte[]> allSegmentsToMerge = new ArrayList<byte[]>();
        Collection<byte[]> allRtfSegments2 = new ArrayList<byte[]>();
        Collection<byte[]> mergedSegments = new ArrayList<byte[]>();
        
        long sizeOfSegmentstoMerge = 0;
        
        // Loop through all segments and find segments from the specified type to be merged  
        for (byte[] currentSegment : allRtfSegments) {
            
            // A fresh FitStreamDecoder for each segment keeps decoder state from one segment out of the
            // next.
            FitStreamDecoder config = new FitStreamDecoder();
            FitStreamDecoder.DecodeResult result = FitStreamDecoder.DecodeResult.CONTINUE;
            
            ByteArrayInputStream inStream = new ByteArrayInputStream(currentSegment);
            boolean reachedEOF = false;
            while(!reachedEOF) {
                
                int b = inStream.read();
                if (b < 0) {
                    System.out.println("end of stream");
                    break;
                }
                
                result = config.decode((byte)b);

                if (result == FitStreamDecoder.DecodeResult.MESG) {
                    Mesg m = config.getMesg();

                    // Decoding stops at the first file_id message; a segment whose type equals
                    // both typeFrom and typeTo goes into both lists.
                    if(m.name.equals("file_id")) {
                        
                        FileIdMessage fileId = new FileIdMessage(m);
                        
                        if(fileId.getType().equals(typeFrom)) {
                            allSegmentsToMerge.add(currentSegment);
                        }
                        
                        if(fileId.getType().equals(typeTo)) {
                            allRtfSegments2.add(currentSegment);
                        }

                        // Only the file_id message is needed from this segment
                        reachedEOF = true;
                    }
                }

                switch (result)
                {
                    case END_OF_FILE:
                        reachedEOF = true;
                        break;
                }
            }
            
        }
        
        
        // Merge the segments that needs to be merged with the destination Type segements
        for (byte[] currentSegment : allRtfSegments) {
            // contains compares arrays by reference, which works because both lists hold the same
            // array objects taken from allRtfSegments.
            if(allRtfSegments2.contains(currentSegment) ) {
                sizeOfSegmentstoMerge = currentSegment.length;
                
                for (byte[] segmentToMerge : allSegmentsToMerge) {
                    sizeOfSegmentstoMerge += segmentToMerge.length;
                }
 
                // Each target segment gets its own new array holding all typeFrom segments in
                // their original order, followed by the target. For example, sources of 30 and 40
                // bytes and a target of 100 give a 170-byte segment. The typeFrom segments are
                // also still emitted in their own positions by the else branch.
                byte[] newSegment = new byte[(int) sizeOfSegmentstoMerge];
                
                int index = 0;
                
                for (byte[] segmentToMerge : allSegmentsToMerge) {
                    System.arraycopy(segmentToMerge, 0, newSegment, index, segmentToMerge.length);
                    index += segmentToMerge.length;
                }

                System.arraycopy(currentSegment, 0, newSegment, index, currentSegment.length);
                mergedSegments.add(newSegment);
            } else {
                mergedSegments.add(currentSegment);
            }
        }
       
        return mergedSegments;
    }
}
