/*
 * Callback contract a text-to-image screen implements to receive generation results, prompt
 * changes, template checks and template ids, bound to activity lifecycle events.
 */
package app.tordevel;

import cn.lannenia.peanut.module.tordevel.bean.TextImageGenerateBean;
import cn.lannenia.peanut.module.tordevel.bean.TextTemplateCheckBean;

import com.trello.rxlifecycle2.android.ActivityEvent;

import f41.l_2;
import f41.m_2;

import app.mvp.BasePresenter;

public interface TextImageView extends BasePresenter<ActivityEvent> {
    void onGenerateResult(@m_2 TextImageGenerateBean result);

    void onPromptChanged(@m_2 String prompt);

    void onTemplateChecked(@m_2 TextTemplateCheckBean result);

    void onTemplateId(@m_2 String templateId);

    /**
     * Static empty defaults for the two template callbacks; an implementation with no template
     * handling can delegate to them and nothing happens.
     */
    final class TextImageViewHelper {
        public static void onTemplateChecked(@l_2 TextImageView textImageView, @m_2 TextTemplateCheckBean result) {
        }

        public static void onTemplateId(@l_2 TextImageView textImageView, @m_2 String templateId) {
        }
    }
}
