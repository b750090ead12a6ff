#!/usr/bin/env python3
"""Lays out the written layouts under src/main/res/layout*, so that a screen shows the views it holds.

Those layouts name the views that the code binds, each wrap_content and placed nowhere: a
ConstraintLayout's children all land at its top left, a LinearLayout lines them up horizontally, a
FrameLayout stacks them. This arranges each such flat layout in the plainest way that works:

1. The views stand one under another in the layout's order, the status and title bars first. Each is
   as wide as its parent (an image keeps its own width); an image or an empty group is at least 24dp
   high, a plain View 24dp (wrap_content would take all the room); a text that the layout leaves
   empty gets a hint from its id (tv_next: Next), which shows only while the code has set no text.
2. A list, pager, web view, fragment container or refresh layout takes the room left below the
   views; a refresh layout holds the first list after it. Where the other views would not fit (an
   estimate against Robolectric's default screen, 470dp high) or several such share the room, all
   go into a scroll, the layout's own empty ScrollView where it has one: there a list wraps its
   items and a pager or container is 400dp high (200dp in a list's row).
3. The root keeps its type, and each view a parent of the root's type: a ConstraintLayout chains its
   children (the scroll holds another ConstraintLayout), a RelativeLayout puts each below the one
   before, a LinearLayout turns vertical, any other root gets one vertical LinearLayout inside. In a
   ConstraintLayout or RelativeLayout the views keep their order in the file, so that a lookup by an
   id that two of them hold finds the same one as before. A ViewStub stays out of a chain.

A layout is left as it is when it nests views or places them itself (constraints, weights, gravity,
margins), as one arranged by hand does, when its root is a <merge>, and when its code places its
views itself (KEEP). The layouts it arranged carry a comment on their second line; a run over them
takes back its own wrappers and attributes first, so that a second run changes nothing and a view
added to such a layout since is placed too. Remove the comment to arrange a layout by hand. A view
nested by hand in a group of an arranged layout stays there, the group arranged as one view: that
is how a view stays in a parent of the type that its code casts its layout params to (a progress
bar's two weighted views in their LinearLayout, a view that the code places in its FrameLayout).

Usage: tools/arrange_layouts.py [LAYOUT.xml ...]   (default: every layout)
"""
import glob
import os
import re
import sys
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, 'src', 'main', 'res')
SOURCES = [os.path.join(ROOT, 'src', 'main', 'java'), os.path.join(ROOT, 'stubs')]
NS = {'android': 'http://schemas.android.com/apk/res/android', 'app': 'http://schemas.android.com/apk/res-auto'}
A, APP = '{%s}' % NS['android'], '{%s}' % NS['app']
MARK = '<!-- Arranged by tools/arrange_layouts.py: remove this line to arrange by hand. -->'
SCROLL_ID, COLUMN_ID = '@+id/arranged_scroll', '@+id/arranged_column'
MIN = '24dp'
TABS = '44dp'  # a tab strip's height
# A pager's, web view's or container's height where it has no room to take: in a list's row, and in
# a scroll (where a list wraps its items).
UNBOUNDED_FILL, SCROLLED_FILL = '200dp', '400dp'
SCROLL = 'androidx.core.widget.NestedScrollView'
# Robolectric's default screen is 470dp high: what the views before a list may take, and all of them.
BUDGET_WITH_LIST, BUDGET = 200, 400

# Kinds of the platform's and the libraries' classes, by simple name; the project's own classes are
# looked up in their sources (extends / a Kotlin supertype) down to one of these.
KINDS = {
    'text': 'TextView AppCompatTextView Chronometer TextClock',
    'edit': 'EditText AppCompatEditText AutoCompleteTextView',
    'button': 'Button AppCompatButton CheckBox AppCompatCheckBox RadioButton AppCompatRadioButton Switch SwitchCompat '
              'ToggleButton',
    'progress': 'ProgressBar SeekBar AppCompatSeekBar RatingBar Spinner AppCompatSpinner Space',
    'image': 'ImageView AppCompatImageView ImageButton ShapeableImageView LottieAnimationView',
    'list': 'RecyclerView ListView GridView ExpandableListView',
    'pager': 'ViewPager ViewPager2',
    'web': 'WebView',
    'fragment': 'FragmentContainerView',
    'refresh': 'SmartRefreshLayout',
    'scroll': 'ScrollView NestedScrollView',
    'constraint': 'ConstraintLayout MotionLayout',
    'linear': 'LinearLayout LinearLayoutCompat RadioGroup AppBarLayout TableLayout',
    'relative': 'RelativeLayout',
    'group': 'FrameLayout CardView ViewFlipper ViewAnimator CoordinatorLayout HorizontalScrollView '
             'CollapsingToolbarLayout FlexboxLayout TabLayout GridLayout ViewGroup',
    'stub': 'ViewStub',
    'helper': 'Guideline Barrier Group Flow Layer Placeholder',
}
KIND = {name: kind for kind, names in KINDS.items() for name in names.split()}
FILLERS = ('list', 'pager', 'web', 'fragment', 'refresh')
BAR = re.compile(r'(?i)(status_?bar|state_?bar|title_?bar|tool_?bar|top_?bar|app_?bar|navigation_?bar)(?!rier)|^((tv|txt|iv)_?)?title')
STATUS = re.compile(r'(?i)(status|state)_?bar')
CONTAINER = re.compile(r'(?i)fragment|web_?view')  # besides the ids that the code puts a fragment into
# Layouts whose code places their views itself, as FrameLayout children: the input guide's mask, target,
# pointer and hint (VeltaRiaInputGuideController), the lucky sign's reward card (LuckyGiftAdapter2) and
# its popup's rewards, claim and close buttons over the popup's image (LuckyCheckInDialog).
KEEP = {'queue_assistants_view_input_guide', 'lucky_sign_dialog_item', 'lucky_sign_dialog'}
AFFIXES = {'tv', 'txt', 'tx', 'text', 'btn', 'bt', 'button', 'et', 'edt', 'edit', 'cb', 'rb', 'sw', 'view', 'v'}
ESTIMATE = {'text': 20, 'edit': 44, 'button': 40}

_sources = []
_kinds = {}
_fragment_ids = set()


def sources():
    if not _sources:
        for base in SOURCES:
            _sources.extend(glob.glob(os.path.join(base, '**', '*.java'), recursive=True) +
                            glob.glob(os.path.join(base, '**', '*.kt'), recursive=True))
    return _sources


def class_files(simple):
    """The source files named after a class."""
    return [p for p in sources() if os.path.splitext(os.path.basename(p))[0] == simple]


def kind_of(tag, context=None):
    """What a tag is, as far as arranging goes: one of KINDS' keys, or 'view' (a View that wraps to
    all the room it is given). A simple name from a source file (context) is looked up through its
    imports and package."""
    simple = tag.split('.')[-1]
    if simple in KIND:
        return KIND[simple]
    if context and '.' not in tag:
        text = open(context, encoding='utf-8', errors='replace').read()
        m = re.search(r'^import\s+([\w.]+\.%s)\b' % simple, text, re.M)
        package = re.search(r'^package\s+([\w.]+)', text, re.M)
        tag = m.group(1) if m else (package.group(1) + '.' + simple if package else simple)
    if tag in _kinds:
        return _kinds[tag]
    if simple.endswith('RefreshLayout'):  # PullRefreshLayout hands what it holds to its SmartRefreshLayout
        return 'refresh'
    _kinds[tag] = 'view'
    kind = None
    wanted = os.sep + tag.replace('.', os.sep) + '.'
    for path in sorted(class_files(simple), key=lambda p: wanted not in p):
        text = open(path, encoding='utf-8', errors='replace').read()
        m = re.search(r'class\s+%s\b[^{;]*?\bextends\s+([\w.]+)' % simple, text) or \
            re.search(r'class\s+%s\b[^{]*?\)\s*:\s*([\w.]+)\s*\(' % simple, text) or \
            re.search(r'class\s+%s\s*:\s*([\w.]+)\s*[({]' % simple, text)
        if m:
            kind = kind_of(m.group(1), path)
            break
    if kind is None:
        for suffix, k in (('TextView', 'text'), ('EditText', 'edit'), ('ImageView', 'image'), ('RecyclerView', 'list'),
                          ('ViewPager', 'pager'), ('WebView', 'web'), ('ConstraintLayout', 'constraint'), ('LinearLayout', 'linear'), ('Layout', 'group')):
            if simple.endswith(suffix):
                kind = k
                break
    _kinds[tag] = kind or 'view'
    return _kinds[tag]


def fragment_ids():
    """Ids that the code puts a fragment into (replace/add of a transaction)."""
    if not _fragment_ids:
        pattern = re.compile(r'\.(?:replace|add)\(\s*(?:R\.id\.(\w+)|\w*[bB]inding\w*\.(\w+)\.(?:id|getId\(\)))')
        for path in sources():
            for rid, field in pattern.findall(open(path, encoding='utf-8', errors='replace').read()):
                _fragment_ids.add(rid or field)
    return _fragment_ids


def view_id(e):
    return (e.get(A + 'id') or '').split('/')[-1]


def camel(name):
    return re.sub(r'_(\w)', lambda m: m.group(1).upper(), name)


def role(e):
    """'filler' (takes the room left), 'fixed', 'stub', 'helper' or 'merge' (an include of a <merge>)."""
    if e.tag == 'include':
        return 'merge' if getattr(included(e), 'tag', None) == 'merge' else 'fixed'
    kind = kind_of(e.tag)
    if kind in ('stub', 'helper'):
        return kind
    if kind in FILLERS:
        return 'filler'
    vid = view_id(e)
    if kind in ('group', 'linear', 'constraint', 'relative') and (CONTAINER.search(vid) or vid in fragment_ids()
                                                       or camel(vid) in fragment_ids()):
        return 'filler'
    return 'fixed'


def included(e):
    """The root of the layout that an <include> names, as it was before this script arranged it."""
    path = os.path.join(RES, 'layout', (e.get('layout') or '').split('/')[-1] + '.xml')
    return load(path)[0] if os.path.exists(path) else None


def load(path):
    """The layout's root, its views taken back out of an earlier run's arrangement; and whether there
    was one."""
    text = open(path, encoding='utf-8').read()
    root = ET.fromstring(text.encode('utf-8'))
    if MARK in text:
        take_back(root)
    return root, MARK in text


def is_bar(e):
    return bool(BAR.search(view_id(e)) or (e.tag == 'include' and re.search(r'title|top_?bar', e.get('layout', ''))))


def dp(value):
    m = re.match(r'^(\d+(?:\.\d+)?)(dp|dip|px|sp)$', value or '')
    return float(m.group(1)) if m else None


def estimate(e, depth=0):
    """About how many dp high the view will be."""
    if e.get(A + 'visibility') == 'gone':
        return 0
    if dp(e.get(A + 'layout_height')) is not None:
        return dp(e.get(A + 'layout_height'))
    if e.tag.split('.')[-1] == 'MagicIndicator':
        return dp(TABS)
    if e.tag == 'include':
        root = included(e)
        if root is None or depth > 3:
            return 48
        return sum(estimate(c, depth + 1) for c in root) if len(root) and root.tag != 'merge' else 48
    return ESTIMATE.get(kind_of(e.tag), 0 if kind_of(e.tag) in ('stub', 'helper') else 24)


def flat(root):
    """Whether the layout holds its views unarranged: none nested (but a list in a refresh layout),
    none placed."""
    placing = re.compile(r'layout_(constraint|weight|below|above|to|align|center|gravity|margin)')
    for child in root:
        if len(child) and not (kind_of(child.tag) == 'refresh' and len(child) == 1 and kind_of(child[0].tag) == 'list'):
            return False
        if any(placing.match(k.split('}')[-1]) for k in child.attrib):
            return False
    return True


def take_back(root):
    """Undoes an earlier run: the views come out of its wrappers and of the refresh layouts, without
    the attributes that it set. A view nested by hand in another group stays in it."""
    views = []

    def wrapper(e):
        return e.get(A + 'id') in (SCROLL_ID, COLUMN_ID)

    def collect(parent):
        for child in list(parent):
            parent.remove(child)
            if not wrapper(child):
                views.append(child)
            if wrapper(child) or kind_of(child.tag) == 'refresh' or any(wrapper(c) for c in child):
                collect(child)

    collect(root)
    for v in views:
        for key in list(v.attrib):
            name = key.split('}')[-1]
            if key.startswith(APP) and name.startswith('layout_constraint') or name in (
                    'layout_weight', 'minHeight', 'minWidth', 'layout_below', 'layout_above', 'layout_alignParentBottom'):
                del v.attrib[key]
            elif name in ('layout_width', 'layout_height') and v.attrib[key] in ('match_parent', '0dp', UNBOUNDED_FILL, SCROLLED_FILL):
                v.attrib[key] = 'wrap_content'
        root.append(v)


def word(vid):
    """A word for a text that the layout leaves empty, from its id: tv_next -> Next, boyTxt -> Boy."""
    parts = [p for p in re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', vid).lower().split('_') if p]
    while parts and parts[0] in AFFIXES:
        parts.pop(0)
    while parts and parts[-1] in AFFIXES:
        parts.pop()
    text = ' '.join(parts)
    return text[:1].upper() + text[1:] if re.search('[a-z]', text) else None


def size(e, mode, fill):
    """Sets the view's width and height for a vertical stack ('constraint', 'linear' or 'relative');
    fill: True where it takes the room left, a height where a list, pager or container has none to
    take (a list then wraps its items), False for any other view."""
    kind = 'include' if e.tag == 'include' else kind_of(e.tag)
    if kind in ('text', 'edit', 'button') and not e.get(A + 'text') and not e.get(A + 'hint') and word(view_id(e)):
        e.set(A + 'hint', word(view_id(e)))  # shown only while the code has set no text
    width = e.get(A + 'layout_width')
    if kind == 'image':
        if dp(width) is None:
            e.set(A + 'layout_width', 'wrap_content')
            e.set(A + 'minWidth', MIN)
    elif dp(width) is None and mode == 'constraint':
        e.set(A + 'layout_width', '0dp')
        e.set(APP + 'layout_constraintWidth_min', 'wrap')  # where the parent has no set width
    elif dp(width) is None:
        # a text as wide as its words, up to its parent's width: in a LinearLayout of no set width,
        # match_parent would make it as narrow as the narrowest other view
        e.set(A + 'layout_width', 'wrap_content' if kind in ('text', 'button') else 'match_parent')
    if e.tag.split('.')[-1] == 'GradientMultiView' and not e.get(APP + 'gradient_text_size'):
        e.set(APP + 'gradient_text_size', '14')  # its name's size in sp, which it leaves to the layout
    if e.tag.split('.')[-1] == 'MagicIndicator' and dp(e.get(A + 'layout_height')) is None:
        e.set(A + 'layout_height', TABS)  # a tab strip that wraps its titles takes all the height offered
    if kind in ('refresh', 'pager', 'web'):
        # no lower than this where its parent has no set height (a dialog's list): as high as
        # what it holds would be none at all
        e.set(A + 'minHeight', UNBOUNDED_FILL)
    if mode == 'constraint':
        e.set(APP + 'layout_constraintStart_toStartOf', 'parent')
        e.set(APP + 'layout_constraintEnd_toEndOf', 'parent')
    if fill is True and mode == 'relative':
        e.set(A + 'layout_height', 'match_parent')
    elif fill is True:
        e.set(A + 'layout_height', '0dp')
        if mode == 'constraint' and kind not in ('refresh', 'pager', 'web'):
            # up to the room left, and no more than it holds where its parent has no set height
            # (a pager, a web view and a refresh layout hold nothing until they have a size)
            e.set(APP + 'layout_constraintHeight_default', 'wrap')
        else:
            e.set(A + 'layout_weight', '1')
    elif fill and kind != 'list':
        e.set(A + 'layout_height', fill)
    elif dp(e.get(A + 'layout_height')) is not None:
        pass
    elif kind == 'view':
        e.set(A + 'layout_height', MIN)
    else:
        e.set(A + 'layout_height', 'wrap_content')
        if kind not in ('text', 'edit', 'button', 'progress', 'include', 'stub', 'list'):
            e.set(A + 'minHeight', MIN)


def stack(parent, views, mode, fill_height=None, order=None):
    """Puts the views (view, filler) into parent one under another. Without fill_height the fillers
    share the room left (in a RelativeLayout the first of them takes it, and the views after it stand
    at the bottom); with it they are that high, and a list wraps its items. order: the order in which
    they (and the helpers) stand in parent, where it is another than the order on the screen."""
    chained = [v for v, fill in views if v.tag != 'ViewStub' or mode != 'constraint']
    chain = fill_height is None and any(fill for _, fill in views)
    filling = next((i for i, (v, fill) in enumerate(views) if fill), len(views)) if chain else len(views)
    for i, (v, fill) in enumerate(views):
        if fill_height is not None or (mode == 'relative' and i != filling):
            fill = fill and (fill_height or UNBOUNDED_FILL)
        size(v, mode, fill)
        if mode == 'relative':
            if 0 < i <= filling:
                v.set(A + 'layout_below', '@+id/' + view_id(views[i - 1][0]))
            if filling <= i < len(views) - 1:
                v.set(A + 'layout_above', '@+id/' + view_id(views[i + 1][0]))
            elif filling < i:
                v.set(A + 'layout_alignParentBottom', 'true')
        if mode != 'constraint':
            continue
        if v not in chained:
            v.set(APP + 'layout_constraintBottom_toBottomOf', 'parent')
            continue
        at = chained.index(v)
        if at == 0:
            v.set(APP + 'layout_constraintTop_toTopOf', 'parent')
            if chain:
                v.set(APP + 'layout_constraintVertical_chainStyle', 'packed')
                v.set(APP + 'layout_constraintVertical_bias', '0')
        else:
            v.set(APP + 'layout_constraintTop_toBottomOf', '@+id/' + view_id(chained[at - 1]))
        if chain:
            if at == len(chained) - 1:
                v.set(APP + 'layout_constraintBottom_toBottomOf', 'parent')
            else:
                v.set(APP + 'layout_constraintBottom_toTopOf', '@+id/' + view_id(chained[at + 1]))
    for v in order or [v for v, _ in views]:
        parent.append(v)


def column(parent, mode, height):
    """The script's own vertical group, in parent, for a stack of the given mode."""
    tag = {'constraint': 'androidx.constraintlayout.widget.ConstraintLayout', 'relative': 'RelativeLayout'}
    group = ET.SubElement(parent, tag.get(mode, 'LinearLayout'), {A + 'id': COLUMN_ID})
    group.set(A + 'layout_width', 'match_parent')
    group.set(A + 'layout_height', height)
    if mode == 'linear':
        group.set(A + 'orientation', 'vertical')
    return group


def arrange(root):
    """Lays out a flat root's children; returns False if it can't. Where the root places its children
    by rules (a ConstraintLayout, a RelativeLayout), they keep their order in it, so that a lookup by
    an id that two of them hold finds the same one as before."""
    children = list(root)
    root_kind = kind_of(root.tag)
    helpers = [c for c in children if role(c) in ('helper', 'merge')]
    rest = [c for c in children if c not in helpers]
    if any(not view_id(c) for c in rest) and root_kind in ('constraint', 'relative'):
        return False
    for c in children:
        root.remove(c)
    bounded = root_kind != 'scroll' and root.get(A + 'layout_height') != 'wrap_content'
    mode = root_kind if root_kind in ('constraint', 'relative') else 'linear'
    bars = [c for c in rest if is_bar(c)]
    bars.sort(key=lambda c: not STATUS.search(view_id(c)))
    rest = [c for c in rest if c not in bars]
    # A refresh layout holds the first list after it, or else the last one before it. (Holding a pager
    # of pages that refresh themselves instead, it keeps their lists from showing: HideGiftAlbumActivityTest.)
    for refresh in [c for c in rest if kind_of(c.tag) == 'refresh' and not len(c)]:
        at = rest.index(refresh)
        lists = [c for c in rest[at:] + rest[at::-1] if kind_of(c.tag) == 'list']
        if lists:
            rest.remove(lists[0])
            children.remove(lists[0])
            lists[0].set(A + 'layout_width', 'match_parent')
            lists[0].set(A + 'layout_height', 'match_parent')
            refresh.append(lists[0])
    fillers = [c for c in rest if role(c) == 'filler']
    fixed = [c for c in rest if role(c) == 'fixed']
    own_scroll = next((c for c in fixed if kind_of(c.tag) == 'scroll' and len(c) == 0), None)
    if own_scroll is not None:
        rest.remove(own_scroll)
        fixed.remove(own_scroll)
    # What doesn't fit goes into a scroll, the lists and pagers with it.
    too_high = sum(estimate(c) for c in fixed) > (BUDGET_WITH_LIST if fillers else BUDGET)
    if bounded and fixed and (own_scroll is not None or too_high or len(fillers) > 1):
        scroll = own_scroll if own_scroll is not None else ET.Element(SCROLL, {A + 'id': SCROLL_ID})
        stubs = [c for c in rest if c.tag == 'ViewStub' and mode == 'constraint']
        inside = [c for c in rest if c not in stubs]
        stack(column(scroll, mode, 'wrap_content'), [(c, c in fillers) for c in inside], mode, SCROLLED_FILL)
        views = [(c, False) for c in bars] + [(scroll, True)] + [(c, False) for c in stubs]
        first = next(c for c in children if c in inside or c is own_scroll)
        order = [scroll if c is first else c for c in children if c is first or c not in inside + [own_scroll]]
    else:
        views = [(c, c in fillers) for c in bars + rest]
        if own_scroll is not None:
            views.append((own_scroll, False))
        order = children
    if root_kind in ('constraint', 'relative'):
        stack(root, views, mode, None if bounded else UNBOUNDED_FILL, order)
        return True
    if root_kind == 'linear':
        root.set(A + 'orientation', 'vertical')
        stack(root, views, mode, None if bounded else UNBOUNDED_FILL)
    elif len(views) == 1 and not helpers:
        size(views[0][0], 'relative', views[0][1] if bounded else views[0][1] and UNBOUNDED_FILL)
        root.append(views[0][0])
    else:
        stack(column(root, 'linear', 'match_parent' if bounded else 'wrap_content'), views, 'linear',
              None if bounded else UNBOUNDED_FILL)
    for h in helpers:
        root.append(h)
    return True


ORDER = ['id', 'layout', 'name', 'layout_width', 'layout_height', 'layout_weight', 'orientation']


def attr_key(item):
    key = item[0]
    ns, name = key[1:].split('}') if key.startswith('{') else ('', key)
    if name in ORDER:
        return (ORDER.index(name), '')
    if name.startswith('layout_'):
        return (len(ORDER), name)
    return (len(ORDER) + 1, '')


def write(path, root):
    prefixes = {v: k for k, v in NS.items()}
    used = set()

    def attrs(e, indent):
        out = []
        for key, value in sorted(e.attrib.items(), key=attr_key):
            if key.startswith('{'):
                uri, name = key[1:].split('}')
                used.add(prefixes[uri])
                key = prefixes[uri] + ':' + name
            value = value.replace('&', '&amp;').replace('"', '&quot;').replace('<', '&lt;')
            out.append('%s%s="%s"' % (indent, key, value))
        return out

    def element(e, level):
        pad = '    ' * level
        lines = [pad + '<' + e.tag] + attrs(e, pad + '    ')
        if len(e):
            lines[-1] += '>'
            for child in e:
                lines.append('')
                lines += element(child, level + 1)
            lines += ['', pad + '</' + e.tag + '>']
        else:
            lines[-1] += ' />'
        return lines

    body = element(root, 0)
    xmlns = ['xmlns:%s="%s"' % (p, NS[p]) for p in ('android', 'app') if p in used]
    head = [body[0] + ' ' + xmlns[0]] + ['    ' + x for x in xmlns[1:]] + body[1:]
    with open(path, 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n' + MARK + '\n' + '\n'.join(head) + '\n')


def process(path):
    root, marked = load(path)
    name = os.path.splitext(os.path.basename(path))[0]
    if root.tag == 'merge' or len(root) == 0 or name in KEEP or not (marked or flat(root)):
        return False
    if not arrange(root):
        return False
    write(path, root)
    return True


def main(paths):
    for prefix, uri in NS.items():
        ET.register_namespace(prefix, uri)
    paths = paths or sorted(glob.glob(os.path.join(RES, 'layout*', '*.xml')))
    done = sum(1 for p in paths if process(p))
    print('arranged %d of %d layouts' % (done, len(paths)))


if __name__ == '__main__':
    main(sys.argv[1:])
