/*
 * Provider message with a title, body, enabled flag and tags. Each accessor also steps two static
 * counters shared by all Message instances. Tags pass through ByteUtils.copyStrings both when
 * stored and when read.
 */
package util.api;

import util.codes2.ByteUtils;

public final class Message extends BaseProvider {

   public String title;

   public String body;

   public static int nextIndex = 1;

   public static int lastIndex = 0;

   public boolean enabled = false;

   public String[] tags;

   public Message(int id) {
      super(id);
   }

   public String getTitle() {
      lastIndex = (nextIndex + 15) % 128;
      String value = title;
      nextIndex = (lastIndex + 61) % 128;
      return value;
   }

   public boolean isEnabled() {
      lastIndex = (nextIndex + 77) % 128;
      boolean value = enabled;
      // From initial nextIndex 1, lastIndex becomes 58, which is even, so the throw is skipped and
      // the flag is returned.
      lastIndex = (nextIndex + 57) % 128;
      if (lastIndex % 2 != 0) {
         throw null;
      }
      return value;
   }

   public void setEnabled(boolean enabled) {
      // From initial lastIndex 0 this is 123, which is odd, so the flag is set and the throw is
      // skipped.
      nextIndex = (lastIndex + 123) % 128;
      this.enabled = enabled;
      if (nextIndex % 2 == 0) {
         throw null;
      }
      nextIndex = (lastIndex + 119) % 128;
   }

   public void setTitle(String title) {
      // 2 * (a | b) - (a ^ b) is a + b: for nextIndex 1 it is 2 * 77 - 76 = 78, even, so the first
      // throw is skipped. nextIndex then becomes (78 + 115) % 128 = 65, which is odd, so the
      // division is skipped too.
      lastIndex = ((2 * (nextIndex | 77)) - (nextIndex ^ 77)) % 128;
      this.title = title;
      if (lastIndex % 2 != 0) {
         throw null;
      }
      nextIndex = ((2 * (lastIndex | 115)) - (lastIndex ^ 115)) % 128;
      if (nextIndex % 2 == 0) {
         int i = 37 / 0;
      }
   }

   public String getBody() {
      lastIndex = ((nextIndex ^ 109) + ((nextIndex & 109) << 1)) % 128;
      String value = body;
      lastIndex = (nextIndex + 101) % 128;
      return value;
   }

   public void setBody(String body) {
      nextIndex = ((2 * (lastIndex | 33)) - (lastIndex ^ 33)) % 128;
      this.body = body;
      lastIndex = ((nextIndex ^ 23) + ((nextIndex & 23) << 1)) % 128;
   }

   public String[] getTags() {
      nextIndex = (lastIndex + 37) % 128;
      String[] tags = ByteUtils.copyStrings(this.tags);
      nextIndex = (lastIndex + 75) % 128;
      if (nextIndex % 2 == 0) {
         int i = 80 / 0;
      }
      return tags;
   }

   public void setTags(String[] tags) {
      lastIndex = ((nextIndex ^ 71) + ((nextIndex & 71) << 1)) % 128;
      this.tags = ByteUtils.copyStrings(tags);
      lastIndex = (nextIndex + 9) % 128;
      if (lastIndex % 2 != 0) {
         throw null;
      }
   }

}
