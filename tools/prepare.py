#!/usr/bin/env python3
"""Build steps that Maven has no plugin for, run by pom.xml before compiling.

1. Each AAR on the class path that maven-dependency-plugin wrote to target/classpath.txt is unpacked
   under target/aars: its classes.jar (and libs/*.jar)
   go into target/classes, so that the compilers and Robolectric see them; its res/ goes to aapt.
2. aapt (Debian's, with the framework's resources) makes R for the manifest's package, for the other
   R packages that the code imports and for every library's package, and packs the resources into
   target/resources.ap_, which Robolectric loads (com/android/tools/test_config.properties).
3. The source set in target/build-src: the files under src/main/java that tools/compiled-files.txt
   names (first-commit files and added ones, as they come to compile); stubs/ is compiled whole.

With --kotlinc it compiles the Kotlin files of that set (and stubs/) into target/classes, with the
Java files visible, before javac; with --count it prints how many first-commit files the build
compiles.
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
FIRST_COMMIT = '656c38d6d446be3efe72e2860937418a6ef1b09f'
FIRST_COMMIT_FILES = 8666
LIST = os.path.join(ROOT, 'tools', 'compiled-files.txt')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
# The R classes that the code imports besides the manifest's own (R.java files already in the tree
# keep their own numbers and are not generated).
R_PACKAGES = ['cn.lannenia.peanut', 'cn.lannenia.im', 'cn.lannenia.common', 'com.lannenia.work',
              'cn.lannenia.pay', 'cn.dorlalin.rtc', 'com.ss.android.dypay', 'com.ypx.imagepicker',
              'com.zhihu.matisse', 'cn.ralvitor.image', 'com.effective.android.panel',
              'com.devbrackets.android.exomedia', 'com.fondesa.recyclerviewdivider']
# The framework that Debian's aapt links against is API 29: newer qualifiers and attributes are
# dropped from the libraries' resources.
MAX_API = 29
COMPILE_SLOTS = 2
_framework_attrs = None
_app_attrs = None


def framework_attrs():
    global _framework_attrs
    if _framework_attrs is None:
        out = subprocess.run(['aapt', 'd', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        _framework_attrs = set(re.findall(r'android:attr/(\w+)', out))
    return _framework_attrs


def drop_newer_attrs(text):
    """Drops what names a framework attribute newer than MAX_API: as an XML attribute, a style item or
    a styleable's entry."""
    known = framework_attrs()
    text = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return re.sub(r'\s*<attr name="android:(\w+)"[^>]*/>', lambda m: m.group(0) if m.group(1) in known else '', text)


def first_commit_files():
    out = subprocess.run(['git', '-C', ROOT, 'ls-tree', '-r', '--name-only', FIRST_COMMIT, '--', 'src/main/java'],
                         check=True, capture_output=True, text=True).stdout
    return {p[len('src/main/java/'):] for p in out.split('\n') if p}


def listed_files():
    with open(LIST, encoding='utf-8') as f:
        # One path under src/main/java a line
        return {line.strip() for line in f if line.strip() and not line.startswith('#')}


def newer_than_stamp(src, stamp):
    return not os.path.exists(stamp) or os.path.getmtime(src) > os.path.getmtime(stamp)


def unpack_aars():
    """Returns (res dirs, packages) of the AARs."""
    aars = os.path.join(TARGET, 'aars')
    with open(os.path.join(TARGET, 'classpath.txt'), encoding='utf-8') as f:
        for entry in f.read().strip().split(os.pathsep):
            if entry.endswith('.aar'):
                d = os.path.join(aars, os.path.basename(entry)[:-4])
                if newer_than_stamp(entry, d + '.aar'):
                    shutil.rmtree(d, ignore_errors=True)
                    with zipfile.ZipFile(entry) as z:
                        z.extractall(d, [m for m in z.namelist() if not m.endswith('.so')])
                    open(d + '.aar', 'w').close()
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for name in sorted(n for n in os.listdir(aars) if os.path.isdir(os.path.join(aars, n))):
        d = os.path.join(aars, name)
        jars = [os.path.join(d, 'classes.jar')]
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        stamp = os.path.join(d, '.unpacked-kotlin-modules')
        if any(os.path.exists(j) and newer_than_stamp(j, stamp) for j in jars):
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for member in z.namelist():
                            if member.endswith(('.class', '.kotlin_module')) or member.startswith('META-INF/services/'):
                                z.extract(member, classes)
            open(stamp, 'w').close()
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m:
                packages.append(m.group(1))
        res = os.path.join(d, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(sanitize_res(name, res))
    return res_dirs, packages


def api_of(qualifiers):
    m = re.search(r'-v(\d+)$', qualifiers)
    return int(m.group(1)) if m else 0


def sanitize_res(name, res):
    out = os.path.join(TARGET, 'aar-res', name)
    stamp = out + '.done'
    if not newer_than_stamp(res, stamp) and not any(newer_than_stamp(f, stamp) for f in app_values_files()):
        return out
    shutil.rmtree(out, ignore_errors=True)
    for folder in os.listdir(res):
        if api_of(folder) > MAX_API:
            continue
        src_dir, dst_dir = os.path.join(res, folder), os.path.join(out, folder)
        os.makedirs(dst_dir, exist_ok=True)
        for f in os.listdir(src_dir):
            src, dst = os.path.join(src_dir, f), os.path.join(dst_dir, f)
            if f.endswith('.xml'):
                text = open(src, encoding='utf-8').read()
                text = drop_newer_attrs(text)
                if folder.startswith('values'):
                    text = app_attr_formats_win(old_aapt_values(text))
                else:
                    text = text.replace('"@id/', '"@+id/')
                with open(dst, 'w', encoding='utf-8') as w:
                    w.write(text)
            else:
                shutil.copyfile(src, dst)
    open(stamp, 'w').close()
    return out


def old_aapt_values(text):
    """Writes values the way the older aapt reads them: <id> as <item type="id">, and each attribute
    once in a declare-styleable."""
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)

    def dedupe(m):
        seen = set()

        def one(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        body = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', m.group(0))
        body = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', body)
        return re.sub(r'\s*<attr name="([^"]+)"\s*/>', one, body)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)


def app_values_files():
    return [os.path.join(base, f) for base, _, files in os.walk(APP_RES)
            if os.path.basename(base).startswith('values') for f in files if f.endswith('.xml')]


def app_attr_formats_win(text):
    """Drops a library attribute's format where the app defines that attribute with another one, which
    aapt refuses as a second definition: the library's entry then names the app's."""
    global _app_attrs
    if _app_attrs is None:
        _app_attrs = {}
        for f in app_values_files():
            for m in re.finditer(r'<attr name="(\w+)" format="([^"]*)"', open(f, encoding='utf-8').read()):
                _app_attrs[m.group(1)] = m.group(2)

    def one(m):
        attrs = dict(re.findall(r'(\w+)="([^"]*)"', m.group(1)))
        name = attrs.get('name')
        if name in _app_attrs and 'format' in attrs and attrs['format'] != _app_attrs[name]:
            return m.group(0).replace(' format="%s"' % attrs['format'], '')
        return m.group(0)
    return re.sub(r'<attr(\s[^>]*)>', one, text)


def add_newer_styleable_entries(gen):
    """The libraries' classes read the styleable entries of framework attributes newer than MAX_API
    (ColorStateListItem_android_lStar), which aapt left out with the attributes: each generated R gets
    them back, at the attribute's id in the framework that Robolectric runs, and the styleable's array
    and offsets follow."""
    newer = {}
    for d in glob.glob(os.path.join(TARGET, 'aars', '*', 'res', 'values*', '*.xml')):
        for m in re.finditer(r'<declare-styleable name="(\w+)">(.*?)</declare-styleable>', open(d, encoding='utf-8').read(), re.S):
            names = set(re.findall(r'<attr name="android:(\w+)"', m.group(2))) - framework_attrs()
            if names:
                newer.setdefault(m.group(1), set()).update(names)
    if not newer:
        return
    with open(os.path.join(TARGET, 'classpath.txt'), encoding='utf-8') as f:
        android_all = [p for p in f.read().strip().split(os.pathsep) if 'android-all' in p][0]
    out = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$attr'], capture_output=True, text=True).stdout
    ids = {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (\d+);', out)}
    for r in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(r, encoding='utf-8').read()
        for styleable, names in newer.items():
            m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % styleable, text)
            if not m:
                continue
            old = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(1))]
            added = {n: ids[n] for n in names if n in ids and ' %s_android_%s =' % (styleable, n) not in text}
            if not added:
                continue
            new = sorted(old + list(added.values()))
            # aapt writes a styleable's offsets after its array, before the next array.
            nxt = text.find('public static final int[]', m.end())
            nxt = len(text) if nxt < 0 else nxt
            offsets = re.sub(r'(public static final int %s_\w+ = )(\d+);' % styleable,
                             lambda f: '%s%d;' % (f.group(1), new.index(old[int(f.group(2))])), text[m.end():nxt])
            fields = ''.join('\n        public static final int %s_android_%s = %d;' % (styleable, n, new.index(i))
                             for n, i in sorted(added.items()))
            text = (text[:m.start()] + 'public static final int[] %s = {\n            %s\n        };'
                    % (styleable, ', '.join('0x%08x' % x for x in new)) + fields + offsets + text[nxt:])
        with open(r, 'w', encoding='utf-8') as f:
            f.write(text)


def run_aapt(res_dirs, packages):
    # aapt writes into a scratch folder; only the R files whose text changed reach the compilers' one,
    # so that a build with nothing changed compiles nothing again.
    gen = os.path.join(TARGET, 'generated-sources', 'r-aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    own = re.search(r'package="([^"]+)"', open(MANIFEST, encoding='utf-8').read()).group(1)
    extra = [p for p in dict.fromkeys(R_PACKAGES + packages) if p != own]
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', gen, '-F', apk, '--extra-packages', ':'.join(extra)]
    for d in [APP_RES] + res_dirs:
        if os.path.isdir(d):
            cmd += ['-S', d]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    add_newer_styleable_entries(gen)
    # R classes already in the tree keep their own numbers.
    for r in ['tech/renlefen/gip/R.java', 'tech/renlefen/gip/asr/azure/R.java', 'com/lannenia/payment/R.java']:
        generated = os.path.join(gen, r)
        if os.path.exists(generated):
            os.remove(generated)
    sync_files(gen, os.path.join(TARGET, 'generated-sources', 'r'))
    write_if_changed(os.path.join(TARGET, 'classes', 'com', 'android', 'tools', 'test_config.properties'),
                     'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                     'android_custom_package=%s\n' % (apk, MANIFEST, ASSETS, own))


def write_if_changed(path, text):
    """Writes the file only where its text differs, so that its time stays when nothing changed."""
    if os.path.exists(path) and open(path, encoding='utf-8').read() == text:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def sync_files(src, dst):
    """Makes dst hold src's files: a changed file is written, a file that src lacks is removed, and an
    unchanged one is left with its time."""
    wanted = set()
    for base, _, names in os.walk(src):
        for name in names:
            rel = os.path.relpath(os.path.join(base, name), src)
            wanted.add(rel)
            write_if_changed(os.path.join(dst, rel), open(os.path.join(src, rel), encoding='utf-8').read())
    for base, _, names in os.walk(dst):
        for name in names:
            if os.path.relpath(os.path.join(base, name), dst) not in wanted:
                os.remove(os.path.join(base, name))


def source_set():
    out = os.path.join(TARGET, 'build-src')
    wanted = set()
    for rel in sorted(listed_files()):
        src = os.path.join(SRC, rel)
        if not os.path.exists(src):
            # An added file that was since joined into another, or a line that a merge kept.
            print('tools/compiled-files.txt names %s, which is not there: left out' % rel)
            continue
        wanted.add(rel)
        dst = os.path.join(out, rel)
        # A link that stands is kept, with its time, so that a build with nothing changed compiles nothing again.
        if os.path.islink(dst) and os.readlink(dst) == src:
            continue
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        if os.path.lexists(dst):
            os.remove(dst)
        os.symlink(src, dst)
    for base, _, names in os.walk(out):
        for name in names:
            if os.path.relpath(os.path.join(base, name), out) not in wanted:
                os.remove(os.path.join(base, name))


def moved_first_commit_files():
    """Paths under src/main/java of first-commit files that were moved (git's rename detection)."""
    out = subprocess.run(['git', '-C', ROOT, 'diff', '-M', '--diff-filter=R', '--name-status', FIRST_COMMIT, '--',
                          'src/main/java'], capture_output=True, text=True).stdout
    return {line.split('\t')[2][len('src/main/java/'):] for line in out.splitlines() if line.count('\t') == 2}


def first_commit_in(paths):
    first = first_commit_files() | moved_first_commit_files()
    return [p for p in paths if p in first]


def compile_slot():
    """Holds one of a few machine-wide slots while a compiler runs, so that the work trees on one
    machine don't run more big compiles at once than its memory holds. Returns the open lock file."""
    import fcntl
    import time
    while True:
        for i in range(COMPILE_SLOTS):
            f = open('/tmp/peanut-compile-%d.lock' % i, 'w')
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(2)


def kotlin_compiler_classpath():
    d = os.path.join(TARGET, 'kotlinc')
    return os.pathsep.join(os.path.join(d, j) for j in sorted(os.listdir(d)) if j.endswith('.jar'))


def kotlin_args(out, classpath, files):
    parcelize = [p for p in kotlin_compiler_classpath().split(os.pathsep) if 'parcelize-compiler' in p][0]
    return ['-d', out, '-cp', classpath, '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn',
            # android-all keeps the platform's @Nullable in its bytecode; the SDK's android.jar, which
            # the code was written against, leaves platform types there: warn as that build does.
            '-Xnullability-annotations=@android.annotation:warn',
            # Kotlin classes override the base classes' @androidx.annotation.NonNull parameters with nullable ones
            # (BaseFragment.showToast): warn as well.
            '-Xnullability-annotations=@androidx.annotation:warn',
            # Java classes implement Kotlin interfaces and leave their bodied members to the interface:
            # those members are Java default methods.
            '-Xjvm-default=all',
            '-Xplugin=' + parcelize] + files


def app_classpath():
    with open(os.path.join(TARGET, 'classpath.txt'), encoding='utf-8') as f:
        return os.pathsep.join([os.path.join(TARGET, 'classes'), f.read().strip()])


def kotlinc():
    files = []
    for d in (os.path.join(TARGET, 'build-src'), os.path.join(ROOT, 'stubs'), os.path.join(TARGET, 'generated-sources', 'r')):
        for base, _, names in os.walk(d):
            files += [os.path.join(base, f) for f in names if f.endswith('.kt') or f.endswith('.java')]
    files.sort()
    if not any(f.endswith('.kt') for f in files):
        return
    digest = hashlib.sha1()
    for f in files:
        digest.update(('%s %s\n' % (f, os.path.getmtime(f))).encode())
    stamp = os.path.join(TARGET, 'kotlinc.stamp')
    if os.path.exists(stamp) and open(stamp).read() == digest.hexdigest():
        print('Kotlin classes are up to date')
        return
    args = os.path.join(TARGET, 'kotlinc.args')
    with open(args, 'w', encoding='utf-8') as f:
        f.write('\n'.join(kotlin_args(os.path.join(TARGET, 'classes'), app_classpath(), files)))
    slot = compile_slot()
    code = subprocess.run(['java', '-Xmx6g', '-Xss8m', '-cp', kotlin_compiler_classpath(),
                           'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + args], cwd=ROOT).returncode
    slot.close()
    if code != 0:
        sys.exit('kotlinc failed')
    with open(stamp, 'w') as f:
        f.write(digest.hexdigest())


def count():
    n = len(first_commit_in(p for p in listed_files() if os.path.exists(os.path.join(SRC, p))))
    print('compiled %d of %d first-commit source files' % (n, FIRST_COMMIT_FILES))


def main():
    if '--count' in sys.argv:
        count()
        return
    if '--kotlinc' in sys.argv:
        kotlinc()
        return
    res_dirs, packages = unpack_aars()
    run_aapt(res_dirs, packages)
    source_set()


if __name__ == '__main__':
    main()
