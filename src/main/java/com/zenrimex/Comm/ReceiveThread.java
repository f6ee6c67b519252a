/*
 * Runs a background receive loop for a Commbox. Each pass reads port bytes into the shared receive
 * buffer, locates and checks AA 55 frames, copies response groups into responseFrame, and
 * publishes a status code through pendingState. After each pass it sets paused, notifies
 * commbox.responseLock so the sending side can continue, then waits until wakeUp resumes it. The
 * buffer fill level (commbox.state) is changed under commbox.stateLock, while the status is read
 * and written under this thread's own lock.
 */
package com.zenrimex.Comm;

import java.io.IOException;

/**
 * Service Class which runs thread for response receive operation.
 */
class ReceiveThread extends Thread {
    /**
     * Guards pendingState reads and writes; the paused flag is guarded by the thread object's own
     * monitor instead.
     */
    private Object lock = new Object();
    /**
     * True while the loop waits for wakeUp; it is checked under the same monitor before wait, so a
     * wakeUp that lands first is not lost.
     */
    private boolean paused = false;
    final Commbox commbox;

    /**
     * Create thread object
     */
    ReceiveThread(Commbox commbox)  {
        this.commbox = commbox;
    }

    /**
     * Set operation status
     */
    private void setStatus(int data) {
        synchronized (lock) {
            commbox.pendingState = data;
        }
    }

    /**
     * Get operation status
     */
    public int getStatus() {
        int result;
        synchronized (lock) {
            result = commbox.pendingState;
        }
        return result;
    }

    /**
     * Start receive thread
     */
    @Override
    public void start() {
        synchronized(this) {
            paused = false;
        }

        // Status 1 means a receive is in progress; setting it before the thread runs lets a caller
        // polling getStatus right after start see it.
        setStatus(1);
        super.start();
    }

    /**
     * Wake up thread
     */
    public void wakeUp()
    {
        // Status is set to 1 before notify, so the caller sees a receive in progress as soon as
        // this returns.
        setStatus(1);
        synchronized(this)
        {
            paused = false;
            notify();
        }
    }

    /**
     * Main running part of this thread
     */
    @Override
    public void run() {
        int result;

        while (this.isAlive())
        {
            // Set state to waiting
            setStatus(1);
            // readResponse returns 0 on success or -1 for an unusable response; an IOException is
            // reported as -2, with the exception kept in lastError.
            try {
                // Delete last error flag
                commbox.lastError = null;
                // Start response receive
                result = readResponse();
                // Set received status
                setStatus(result);
            } catch (IOException ex) {
                // Set error flag
                commbox.lastError = ex;
                setStatus(-2);
                ex.printStackTrace();
            }

            // Set thread status
            synchronized(this) { paused = true; }
            // Wake up transmit processing for command sending
            synchronized(commbox.responseLock) { commbox.responseLock.notify(); }
            // Waits only if no wakeUp arrived since paused was set; wakeUp clears paused under
            // this same monitor, so the check and the wait cannot miss it.
            synchronized(this)
            {
                try {
                    // Wait for next wake up
                    if (paused) wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt during the wait ends the loop and with it the thread.
                    break;
                }
            }
        }
    }

    /**
     * parse received frame.
     */
    private int parseFrame(byte type) {
        // Returns 1 when the frame at the buffer top passes the checksum and its bytes 2-3 equal
        // frameSequence. For a type-2 call, a matching frame whose bytes 8-10 are 1, FF, FF
        // returns 2. Otherwise it returns 0.
        int result = 0;
        boolean state = false;

        if (commbox.getState() >= 2) {
            int i;
            int j = 0;

            // Find start code
            for (i = 0; i < commbox.getState(); i++) {
                // Scans for AA followed by 55, with j keeping the start offset. If no pair is
                // found, the loop ends with i equal to the fill level, so nonzero i with zero j
                // marks that case; a pair at index 0 leaves both zero.
                if ((commbox.receiveBuffer[i] == 0xAA) && (i + 1 < commbox.getState())) {
                    if (commbox.receiveBuffer[i + 1] == 0x55) {
                        j = i;
                        break;
                    }
                }
            }

            synchronized (commbox.stateLock) {
                if ((i != 0) && (j == 0)) {
                    // do nothing...(not start code found case)
                } else {
                    // Start code found past index 0: shift it to index 0 and drop the leading
                    // bytes, so a start at 3 in 10 bytes leaves 7.
                    if ((i != 0) && (j != 0)) {
                        // Adjust buffer because the start code was not located at top of the buffer
                        for (int m = j; m < commbox.state; m++)
                            commbox.receiveBuffer[m - j] = commbox.receiveBuffer[m];

                        // Reduce offset for unneeded area
                        commbox.state -= j;
                        j = 0;
                    }

                    if (commbox.state >= 6) // Data length was received or more
                    {
                        if (commbox.receiveBuffer[0] == 0xAA && commbox.receiveBuffer[1] == 0x55) {
                            // A frame is 9 bytes plus the big-endian length in bytes 4-5. With
                            // length 3 it needs 12 bytes: bytes 0-10 are XORed, and byte 11 holds
                            // the checksum.
                            if (commbox.state >= (commbox.receiveBuffer[4] * 256 + commbox.receiveBuffer[5] + 9)) {
                                // Calculate checksum
                                short checksum = commbox.receiveBuffer[0];
                                for (int m = 1; m < commbox.receiveBuffer[4] * 256 + commbox.receiveBuffer[5] + 8; m++)
                                    checksum ^= commbox.receiveBuffer[m];

                                // Keeps only the low 8 bits so the value compares with a single
                                // buffer byte.
                                checksum &= 0xFF;

                                // Check checksum
                                if ((short)checksum == (short)commbox.receiveBuffer[commbox.receiveBuffer[4] * 256 + commbox.receiveBuffer[5] + 8]) {
                                    // Check sequence number
                                    if (commbox.frameSequence.intValue() == (commbox.receiveBuffer[2] * 256 + commbox.receiveBuffer[3]))
                                        state = true;

                                    // Type 1 removes the whole checked frame, matching or not,
                                    // shifting any following bytes to index 0 so the next call
                                    // sees the next frame.
                                    if (type == 1) // If frame type equals 1 response process
                                    {
                                        // Reduce received buffer offset
                                        int m = j;
                                        m += commbox.receiveBuffer[4] * 256 + commbox.receiveBuffer[5] + 9;
                                        j = m;
                                        for (m = j; m < commbox.state; m++)
                                            commbox.receiveBuffer[m - j] = commbox.receiveBuffer[m];

                                        // Recalculate variables
                                        commbox.state -= j;
                                        j = 0;
                                    } else {
                                        if (state)
                                        {
                                            // If received error stop the receiving
                                            if (commbox.receiveBuffer[8] == 1
                                                    && commbox.receiveBuffer[9] == 0xFF
                                                    && commbox.receiveBuffer[10] == 0xFF) {
                                                commbox.logBytes(commbox.receiveBuffer, commbox.state, 1);
                                                // Returns 2 at once, without the sequence-match
                                                // result below.
                                                return 2;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (state)
                result = 1;	// If the sequence number matches
        }

        return result;
    }

    /**
     * Reads response from receiverBuffer or port
     *
     * Gather response data in the response buffer
     */
    private int readResponse() throws IOException {
        // Reads until a frame carrying the current sequence number arrives. For requests other
        // than 60 C8 and 60 C9, it also waits for a second frame after that one. Returns 0 on
        // success and -1 otherwise.
        int result = 0;
        short[] tmp = new short[2048];
        DataArray tmpData = new DataArray();
        int bytes;
        int frameResult = 0;
        int sequenceResult = 0;

        // Each response starts from an empty buffer.
        commbox.setState(0);

        // Keeps reading until some data was received
        while (true) {
            // Regular( expected )response receive process execute Main port's receiving process
            bytes = commbox.readBytes(tmp);
            // A zero or negative count just reads again, so the method returns only after data
            // arrives.
            if (bytes > 0) {
                commbox.logBytes(tmp, bytes, 2);

                // On overflow the fill level is set to -1 and parsing is skipped; the status chain
                // below then decides the result.
                if(-1 == copyBuffer(commbox.receiveBuffer, commbox.getState(), tmp, bytes))
                {
                    // Buffer overflow
                    commbox.setState(-1);
                } else {
                    synchronized (commbox.stateLock) {
                        commbox.state += bytes;
                    }

                    // Once a sequence-matching frame is found, later reads skip this search.
                    if(sequenceResult == 0)
                    {
                        // Parse frame, again while a dropped frame leaves more bytes behind
                        int before;
                        // Repeats while a mismatched frame was removed and bytes remain, so
                        // several frames arriving in one read are checked in turn.
                        do {
                            before = commbox.getState();
                            sequenceResult = parseFrame((byte) 1);
                        } while (sequenceResult == 0 && commbox.getState() > 0 && commbox.getState() < before);
                    }
                    if(sequenceResult != 1)
                    {
                        continue;
                    }

                    // For 60 C8 and 60 C9 requests the matching frame alone completes the
                    // response. Other requests need the next frame, parsed as type 2, and read
                    // more while that returns 0.
                    if(!(((commbox.requestFrame.get(0).get(0) == 0x60) && (commbox.requestFrame.get(0).get(1) == 0xC8)) ||
                            (((commbox.requestFrame.get(0).get(0) == 0x60) && (commbox.requestFrame.get(0).get(1) == 0xC9)))))
                    {
                        // Parse frame
                        frameResult = parseFrame((byte)2);
                        if(frameResult <= 0)
                        {
                            continue;
                        }
                    }
                }

                int status;
                if((sequenceResult == 1) && (((commbox.requestFrame.get(0).get(0) == 0x60) && (commbox.requestFrame.get(0).get(1) == 0xC8)) ||
                        (((commbox.requestFrame.get(0).get(0) == 0x60) && (commbox.requestFrame.get(0).get(1) == 0xC9)))))
                {
                    status = 0;
                }
                else if(frameResult == 1)
                {
                    // The whole remaining buffer, header and checksum included, is copied for
                    // group extraction.
                    commbox.logBytes(commbox.receiveBuffer, commbox.getState(), 1);
                    tmpData.add(commbox.receiveBuffer, commbox.getState());
                    status = 0;
                }
                else if(frameResult == 2)
                {
                    status = -1;
                }
                else
                {
                    tmpData.clear();
                    status = -5;
                }

                if(status == 0)
                {
                    int count = tmpData.length();

                    if((count > 0) && (commbox.responseFrame != null))
                    {
                        // 12 bytes is a frame whose length field is 3, just enough for the group
                        // count at byte 8 and one size at bytes 9-10.
                        if((count < 12))
                        {
                            result = -1;
                        }
                        else
                        {

                            // Byte 8 holds the group count, and groups start at byte 9, each a
                            // 2-byte big-endian size followed by data. With 20 bytes, size 3 at
                            // bytes 9-10 copies bytes 11-13, and the next size sits at 14-15. A
                            // group must end before the last byte, the checksum, or parsing stops.
                            int pos = 9;
                            // Group count..
                            for (int i = 0; i < tmpData.get(8); i++)
                            {
                                int size = (tmpData.get(pos) * 256) + tmpData.get(pos + 1);
                                int dataPos = pos + 2;
                                // Check group size against received data
                                if ((dataPos + size) > ((count - 1)))
                                {
                                    break;
                                }
                                else
                                {
                                    DataArray resRaw = new DataArray();
                                    for (int ref = 0; ref < size; ref++)
                                        resRaw.add(tmpData.get(dataPos + ref));

                                    commbox.responseFrame.add(resRaw);

                                    pos += size + 2;
                                }
                            }
                        }
                    }
                }
                else
                {
                    result = -1;
                }
                return result;
            }
        }
    }

    /**
     * Returns -1 without copying when dest cannot hold offset plus bytes; otherwise copies and
     * returns the number of bytes copied.
     */
    private int copyBuffer(short[] dest, int offset, short[] src, int bytes) {
        int i;

        if(dest.length < offset + bytes) {
            i = -1;
        } else {
            for( i = 0; i < bytes; i++) {
                dest[offset + i] = src[i];
            }
        }

        return i;
    }
}
