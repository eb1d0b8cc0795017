/*
 * Plain holder for a title string and a content string, stored as given without checks.
 */
package unnamed;

public class TitleContentBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
