/*
 * An EditText that rejects any edit whose resulting text would not fully match a regular
 * expression. The rule comes from an inputRegex string or one of six preset regexType values in
 * the layout, and two presets also set the keyboard type. One InputFilter enforces the rule, and
 * setFilters always keeps it last after any other filters, or leaves it out when no pattern is
 * set.
 */
package com.weltedor.tools.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.weltedor.tools.R;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * 按正则限制输入的输入框：布局中用 regexType（mobile、chinese、english、count、name、nonnull）
 * 或 inputRegex 指定规则，不符合规则的输入不会写入
 */
public class RegexEditText extends AppCompatEditText {

    /** 手机号（1 开头，最多 11 位数字） */
    public static final String REGEX_MOBILE = "1\\d{0,10}";
    /** 中文 */
    public static final String REGEX_CHINESE = "[\\u4e00-\\u9fa5]*";
    /** 英文 */
    public static final String REGEX_ENGLISH = "[a-zA-Z]*";
    /** 计数（不以 0 开头的整数） */
    public static final String REGEX_COUNT = "[1-9]\\d*";
    /** 姓名（中文、英文和间隔号） */
    public static final String REGEX_NAME = "[\\u4e00-\\u9fa5a-zA-Z·]*";
    /** 不含空白字符 */
    public static final String REGEX_NONNULL = "\\S*";

    /**
     * Null means no restriction; the regex filter is then not installed.
     */
    private Pattern mPattern;

    /**
     * One fixed instance, so setFilters can find and drop it by identity.
     */
    private final InputFilter mRegexFilter = this::filter;

    public RegexEditText(Context context) {
        this(context, null);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RegexEditText);
        String regex = array.getString(R.styleable.RegexEditText_inputRegex);
        int type = array.getInt(R.styleable.RegexEditText_regexType, -1);
        array.recycle();
        // An explicit inputRegex wins over regexType; an unset type (-1) or an unknown value
        // leaves no rule.
        if (regex != null) {
            setInputRegex(regex);
        } else {
            switch (type) {
                case 0:
                    setInputRegex(REGEX_MOBILE);
                    setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case 1:
                    setInputRegex(REGEX_CHINESE);
                    break;
                case 2:
                    setInputRegex(REGEX_ENGLISH);
                    break;
                case 3:
                    setInputRegex(REGEX_COUNT);
                    setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 4:
                    setInputRegex(REGEX_NAME);
                    break;
                case 5:
                    setInputRegex(REGEX_NONNULL);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置输入规则（匹配整段输入内容）
     */
    public void setInputRegex(String regex) {
        // Passing the current filters back lets setFilters add or remove the regex filter to match
        // the new pattern; an invalid regex makes Pattern.compile throw PatternSyntaxException.
        mPattern = regex == null ? null : Pattern.compile(regex);
        setFilters(getFilters());
    }

    /**
     * 其他过滤器（如长度限制）保留，规则过滤器始终排在最后
     */
    @Override
    public void setFilters(InputFilter[] filters) {
        // Field initializers run only after the super constructor returns, so this final field can
        // still be null here.
        if (mRegexFilter == null) {
            // 父类构造期间调用，规则过滤器还未创建
            super.setFilters(filters);
            return;
        }
        // Removes any copy already present, so passing getFilters() back never adds it twice.
        InputFilter[] others = Arrays.stream(filters).filter(f -> f != mRegexFilter).toArray(InputFilter[]::new);
        if (mPattern == null) {
            super.setFilters(others);
            return;
        }
        // Placed last, it checks the source as already changed by the other filters, e.g. a paste
        // after a length limit has cut it.
        InputFilter[] all = Arrays.copyOf(others, others.length + 1);
        all[others.length] = mRegexFilter;
        super.setFilters(all);
    }

    private CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (mPattern == null) {
            return null;
        }
        // Builds the text as it would look after the edit: the part before dstart, the inserted
        // source, then the part after dend; e.g. dest "13" with "8" typed at 2 gives "138", which
        // matches REGEX_MOBILE.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // An empty result is always allowed so the field can be cleared even under a rule that
        // needs a character; typing "0" into an empty REGEX_COUNT field gives "0", which fails and
        // is dropped.
        if (result.isEmpty() || mPattern.matcher(result).matches()) {
            return null;
        }
        // 不符合规则：删除操作放行，输入操作丢弃
        return end == start ? null : "";
    }
}
