/*
 * Filters a loaded playlist down to the items that resultCode permits and forwards them as
 * PacketFrames. Order is kept, and the handler receives the list once the items run out.
 */
package com.garmin.health;

import com.garmin.android.music.MusicDataItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MusicTrackFilter implements MusicListener {
	private final MusicDataHandler listener;

	public MusicTrackFilter(MusicDataHandler listener) {
		this.listener = listener;
	}

	@Override
	public void onPlaylistLoaded(String action, List<MusicDataItem> items, byte resultCode) {
		List<PacketFrame> frameList = new ArrayList<>(items.size());
		Iterator iterator = items.iterator();

		while (true) {
			while (true) {
				MusicDataItem musicDataItem;
				boolean albumArtAllowed = false;
				int flagsBitMask;
				do {
					if (!iterator.hasNext()) {
						// The list is sent only after every item has been examined, and it is sent
						// even when empty.
						this.listener.sendMediaEntityUpdate(frameList);
						return;
					}

					musicDataItem = (MusicDataItem) iterator.next();

					// Type 2 items need bit 0 of resultCode, and id 4 is always dropped. Type 0
					// ids 0, 1 and 2 need bits 3, 1 and 2. Example: resultCode 5 keeps type 0 id 2
					// but drops ids 0 and 1.
					if (musicDataItem.type == 2) {
						albumArtAllowed = (resultCode & 1) != 0;
						if (albumArtAllowed) {
							if (musicDataItem.id == 4) {
								albumArtAllowed = false;
								GncsLog.logMessage("Not sending Album art due to protobuf size constraints.");
							} else {
								albumArtAllowed = true;
							}
						}
					} else {
						if (musicDataItem.type != 0) {
							// In a do-while, continue jumps to the condition; albumArtAllowed is
							// still false there, so the item is skipped.
							continue;
						}

						switch (musicDataItem.id) {
							case 0:
								flagsBitMask = 8;
								break;
							case 1:
								flagsBitMask = 2;
								break;
							case 2:
								flagsBitMask = 4;
								break;
							default:
								continue;
						}

						albumArtAllowed = (resultCode & (byte) flagsBitMask) != 0;
					}
				} while (!albumArtAllowed);

				PacketFrame frame = new PacketFrame((byte) musicDataItem.type, (byte) musicDataItem.id, (byte) musicDataItem.flags, musicDataItem.payload);
				frameList.add(frame);
			}
		}
	}
}
