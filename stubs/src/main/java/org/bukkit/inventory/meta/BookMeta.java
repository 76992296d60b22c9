// Stand-in for the Bukkit API (Minecraft server host): a written book's title, author and pages.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookMeta extends ItemMeta {
	private String title;
	private String author;
	private List<String> pages = new ArrayList<>();

	public boolean setTitle(String title) {
		this.title = title;
		// Always true here; Bukkit returns false for a title over its length limit.
		return true;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void addPage(String... pages) {
		this.pages.addAll(Arrays.asList(pages));
	}

	@Override
	public BookMeta clone() {
		BookMeta c = (BookMeta) super.clone();
		c.pages = new ArrayList<>(pages);
		return c;
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() && title == null && author == null && pages.isEmpty();
	}

	@Override
	public String toString() {
		return super.toString() + (title != null ? " title=\"" + title + "\"" : "") + (author != null ? " author=" + author : "")
				+ (pages.isEmpty() ? "" : " pages=" + pages.size());
	}
}
