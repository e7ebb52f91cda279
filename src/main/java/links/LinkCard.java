package links;

import java.util.Objects;

import app.list.ListItem;

/**
 * A garden card with an image, a text and one or two buttons (welcome card, no-patches card); the
 * buttons carry their tags to the card list's click listener.
 */
public final class LinkCard implements ListItem {
    public String title;
    public String subtitle;
    public String copyText;
    public String imageUrl;
    public String buttonText;
    public String buttonTag;
    /**
     * The second button stays null unless set after construction.
     */
    public String button2Text;
    public String button2Tag;

    public LinkCard(String title, String subtitle, String copyText, String imageUrl, String buttonText, String buttonTag) {
        this.title = title;
        this.subtitle = subtitle;
        this.copyText = copyText;
        this.imageUrl = imageUrl;
        this.buttonText = buttonText;
        this.buttonTag = buttonTag;
    }

    @Override
    public int getViewType() {
        return 26;
    }

    /**
     * Equality covers the six constructor fields only; cards that differ just in their second
     * button count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LinkCard)) {
            return false;
        }
        LinkCard card = (LinkCard) other;
        return Objects.equals(title, card.title) && Objects.equals(subtitle, card.subtitle)
                && Objects.equals(copyText, card.copyText) && Objects.equals(imageUrl, card.imageUrl)
                && Objects.equals(buttonText, card.buttonText) && Objects.equals(buttonTag, card.buttonTag);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal cards hash alike.
        return Objects.hash(title, subtitle, copyText, imageUrl, buttonText, buttonTag);
    }
}
