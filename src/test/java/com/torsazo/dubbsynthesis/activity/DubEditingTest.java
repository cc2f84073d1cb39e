/*
 * Tests the editor's mark tools, where they are saved on the server and how they are restored. One
 * test sets stress, a polyphonic reading, a short pause and a silence from the tool bar. It then
 * checks the marker characters in the text and each word's fields in the saved ttsJson, and
 * reopens the article to count the restored spans. The words helper unpacks ttsJson for those
 * checks. The other tests cover refused stress, a tool the speaker lacks, silence marks added to
 * pasted lines and the 5000-character cap on typing.
 */
package com.torsazo.dubbsynthesis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsazo.dubbsynthesis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;

import app.text.DrawableImageSpan;
import app.text.DrawableTextSpan;
import app.text.span.LabeledImageSpan;
import app.text.span.TextImageSpan;
import app.text.span.WordSymbolSpan;
import stubserver.ArticleApi;

@RunWith(RobolectricTestRunner.class)
public class DubEditingTest extends DubTest {

    @Test
    public void marksFromTheToolBarAreSavedWithTheArticleAndRestoredWhenItOpens() throws IOException {
        DubActivity activity = open(null);
        type(activity, "银行很长。你好");
        Editable text = activity.binding.contentEditView.getText();
        // "银行很长。你好" has seven characters, so 5 to 7 selects the last two.
        activity.binding.contentEditView.setSelection(5, 7);
        // The tool bar pops up only with the keyboard shown, so the callback is invoked directly.
        activity.onKeyboardVisibilityChanged(true);
        click(activity.toolMenuPopup.getContentView(), R.id.heavyToolRadio);
        View menu = activity.typeMenuPopup.getContentView();
        click(menu, R.id.heavyReadBtn);
        // Stress adds one marker character at each end of the selection, so "你好" becomes "|你好|".
        assertEquals("银行很长。|你好|", text.toString());

        // The cursor at 2 sits just after 行, the character whose reading is changed next.
        activity.binding.contentEditView.setSelection(2);
        click(menu, R.id.polyphonic);
        RadioGroup pinyins = menu.findViewById(R.id.polyphonicGroup);
        // The readings load asynchronously; the loop then clicks the one labelled xíng.
        await(() -> pinyins.getChildCount() == 2);
        for (int i = 0; i < pinyins.getChildCount(); i++) {
            if (((RadioButton) pinyins.getChildAt(i)).getText().equals("xíng")) {
                pinyins.getChildAt(i).performClick();
            }
        }
        // The cursor at 3 places the short pause after 很; the silence then goes at the very end.
        activity.binding.contentEditView.setSelection(3);
        click(menu, R.id.pauseAdjust);
        click(menu, R.id.shortPauseBtn);
        activity.binding.contentEditView.setSelection(text.length());
        click(menu, R.id.insertSilence);
        click(menu, R.id.btn_300);
        // One character per mark: the pause, the two stress ends and the silence.
        assertEquals("银行很|长。|你好||", text.toString());

        // saving (before the trial play): the article is created, then updated with words and marks
        activity.binding.playButton.setChecked(true);
        // The article is created first and updated with its content later, so the wait checks for
        // originContent.
        await(() -> !server.articles.isEmpty() && server.articles.values().iterator().next().fields.containsKey("originContent"));
        ArticleApi.Article article = server.articles.values().iterator().next();
        assertEquals("银行很|长。|你好||", article.text("originContent"));
        // ttsJson holds one word per character of "银行很|长。|你好||": 1 is 行, 3 is the pause, 6 and 9
        // are the stress ends, 7 is 你 and 10 is the 300 silence.
        List<JsonObject> words = words(article.text("ttsJson"));
        assertTrue(words.get(1).get("isChange").getAsBoolean());
        assertEquals("xíng", words.get(1).get("pinyin").getAsString());
        assertEquals(1, words.get(3).get("rhythm").getAsInt());
        assertTrue(words.get(3).get("rhythmData").getAsBoolean());
        assertTrue(words.get(6).get("startStressRead").getAsBoolean());
        assertEquals(2, words.get(7).get("isStress").getAsInt());
        assertTrue(words.get(9).get("endStressRead").getAsBoolean());
        assertEquals(300, words.get(10).get("digital").getAsInt());
        assertTrue(words.get(10).get("muteChange").getAsBoolean());

        DubActivity reopened = open(new Intent(RuntimeEnvironment.getApplication(), DubActivity.class)
                .putExtra("articleId", article.id));
        Editable restored = reopened.binding.contentEditView.getText();
        await(() -> restored.length() > 0);
        // On reopening, each marker becomes a space, a newline closes the text, and the marks come
        // back as spans.
        assertEquals("银行很 长。 你好  \n", restored.toString());
        assertEquals(1, restored.getSpans(0, restored.length(), WordSymbolSpan.class).length);
        assertEquals(1, restored.getSpans(0, restored.length(), LabeledImageSpan.class).length);
        assertEquals(1, restored.getSpans(0, restored.length(), DrawableTextSpan.class).length);
        // The stress end's image span sits at index 9, where its marker was.
        assertEquals(9, restored.getSpanStart(restored.getSpans(0, restored.length(), DrawableImageSpan.class)[0]));
        assertEquals("300", restored.getSpans(0, restored.length(), TextImageSpan.class)[0].getText());
    }

    /** The words of a stored ttsJson (zipped), in text order. */
    static List<JsonObject> words(String ttsJson) throws IOException {
        // ttsJson is Base64, then gzip, then UTF-8 JSON.
        String json = new String(new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(ttsJson)))
                .readAllBytes(), StandardCharsets.UTF_8);
        List<JsonObject> words = new ArrayList<>();
        // Paragraphs hold sentences and each sentence holds an originWord array; the loops flatten
        // them in text order.
        for (JsonElement paragraph : JsonParser.parseString(json).getAsJsonArray()) {
            for (JsonElement sentence : paragraph.getAsJsonArray()) {
                for (JsonElement word : sentence.getAsJsonObject().getAsJsonArray("originWord")) {
                    words.add(word.getAsJsonObject());
                }
            }
        }
        return words;
    }

    @Test
    public void stressIsRefusedOverTenCharactersAndWhenNested() {
        DubActivity activity = open(null);
        type(activity, "一二三四五六七八九十十一");
        // The text has twelve characters, and 0 to 11 selects eleven of them, one over the limit
        // of ten.
        activity.binding.contentEditView.setSelection(0, 11);
        activity.onKeyboardVisibilityChanged(true);
        click(activity.toolMenuPopup.getContentView(), R.id.heavyToolRadio);
        View menu = activity.typeMenuPopup.getContentView();
        click(menu, R.id.heavyReadBtn);
        assertEquals(activity.getString(R.string.heavy_read_max_check), ShadowToast.getTextOfLatestToast());
        // Stressing 2 to 6 inserts markers, so 4 to 5 then falls inside that stress and is refused
        // as nested.
        activity.binding.contentEditView.setSelection(2, 6);
        click(menu, R.id.heavyReadBtn);
        activity.binding.contentEditView.setSelection(4, 5);
        click(menu, R.id.heavyReadBtn);
        assertEquals(activity.getString(R.string.heavy_read_nest), ShadowToast.getTextOfLatestToast());
        // Only the 2 to 6 stress remains: its markers come before 三 and after 六.
        assertEquals("一二|三四五六|七八九十十一", activity.binding.contentEditView.getText().toString());
    }

    @Test
    public void aToolTheSpeakerLacksSaysSo() {
        // Speaker 62 has no stress tool, so opening it shows the not-supported toast.
        DubActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), DubActivity.class).putExtra("speakerId", 62));
        assertEquals("童童", activity.binding.speakerName.getText().toString());
        activity.onKeyboardVisibilityChanged(true);
        click(activity.toolMenuPopup.getContentView(), R.id.heavyToolRadio);
        assertEquals(activity.getString(R.string.feature_not_support), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastedLinesGetASilenceMarkAndTypingStopsAtFiveThousandCharacters() {
        DubActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), DubActivity.class)
                .putExtra("content", "第一行\n第二行\n第三行"));
        Editable text = activity.binding.contentEditView.getText();
        await(() -> text.getSpans(0, text.length(), TextImageSpan.class).length == 2);
        assertEquals("第一行|\n第二行|\n第三行", text.toString());
        // The mark at 3 to 4 is the first, right after the first line.
        assertEquals("200", text.getSpans(3, 4, TextImageSpan.class)[0].getText());

        text.clear();
        text.append("a".repeat(5000));
        // The editor has to have its textWatcher back among cursorWatchers, or the typing below
        // would skip the length check.
        await(() -> activity.binding.contentEditView.cursorWatchers.contains(activity.textWatcher));
        activity.binding.contentEditView.setSelection(5000);
        type(activity, "bc");
        // Both typed characters are refused at the 5000 cap, and a toast says so.
        assertEquals(5000, text.length());
        assertEquals(activity.getString(R.string.over_max_len), ShadowToast.getTextOfLatestToast());
    }
}
