#!/usr/bin/env python3
"""The whole-tree compile (not run by CI): how the gaps are found.

Compiles every file under src/main/java with stubs/ and R, the way the build does (Kotlin first with
the Java sources visible, then javac), and writes every error, grouped by file, to
target/compile-all/errors.txt. kotlinc writes no classes while any Kotlin file fails, which would
hide javac's own errors, so the failing files are set aside and the rest compiled again until what
is left compiles whole; each round's errors are kept.

  python3 tools/compile_all.py             errors of the whole tree
  python3 tools/compile_all.py --grow      also adds each file under src/main/java that compiled
                                           (first-commit or added) to tools/compiled-files.txt,
                                           which only grows
  python3 tools/compile_all.py FILE...     only these files (paths under src/main/java) beside the
                                           listed ones: to try a part's files

Run `mvn -q generate-sources` first once, so that the AAR classes, R and the class path are there.
"""
import collections
import os
import re
import shutil
import subprocess
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import prepare  # noqa: E402

ROOT = prepare.ROOT
OUT = os.path.join(prepare.TARGET, 'compile-all')
STUBS = os.path.join(ROOT, 'stubs')
R_DIR = os.path.join(prepare.TARGET, 'generated-sources', 'r')
ERROR = re.compile(r'^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):(\d+)(?::\d+)?:? (error|warning|e|w)?:? ?(.*)$')


def sources(only):
    listed = prepare.listed_files()
    files = []
    for base, _, names in os.walk(prepare.SRC):
        for f in names:
            if f.endswith('.kt') or f.endswith('.java'):
                rel = os.path.relpath(os.path.join(base, f), prepare.SRC)
                if only is None or rel in listed or rel in only:
                    files.append(os.path.join(base, f))
    for d in (STUBS, R_DIR):
        for base, _, names in os.walk(d):
            files += [os.path.join(base, f) for f in names if f.endswith('.kt') or f.endswith('.java')]
    return files


def parse_errors(text):
    errors = collections.defaultdict(list)
    for line in text.splitlines():
        m = ERROR.match(line.strip())
        if m and m.group(3) not in ('warning', 'w'):
            errors[os.path.realpath(os.path.join(ROOT, m.group(1)))].append('%s: %s' % (m.group(2), m.group(4)))
    return errors


def run(cmd, log):
    slot = prepare.compile_slot()
    result = subprocess.run(cmd, capture_output=True, text=True, cwd=ROOT)
    slot.close()
    with open(log, 'w', encoding='utf-8') as f:
        f.write(result.stdout + result.stderr)
    return result.returncode, result.stdout + result.stderr


def compile_rounds(files):
    classpath = prepare.app_classpath()
    kotlinc = prepare.kotlin_compiler_classpath()
    kept = set(os.path.realpath(f) for f in files)
    all_errors = {}
    round_no = 0
    while True:
        round_no += 1
        kt = sorted(f for f in kept if f.endswith('.kt'))
        java = sorted(f for f in kept if f.endswith('.java'))
        kout = os.path.join(OUT, 'kotlin')
        shutil.rmtree(kout, ignore_errors=True)
        args = os.path.join(OUT, 'kotlinc.args')
        with open(args, 'w', encoding='utf-8') as f:
            f.write('\n'.join(prepare.kotlin_args(kout, classpath, kt + java)))
        code, text = run(['java', '-Xmx6g', '-Xss8m', '-cp', kotlinc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                          '@' + args], os.path.join(OUT, 'kotlinc-%d.log' % round_no))
        errors = parse_errors(text)
        crashed = re.search(r'^File being compiled: (\S+)', text, re.M)
        if code != 0 and not errors and crashed:
            # the compiler itself failed on one file: set that file aside as an error of its own
            errors = {os.path.realpath(crashed.group(1)): ['the Kotlin compiler failed on this file (internal error)']}
        if code != 0:
            if not errors:
                sys.exit('kotlinc failed without file errors: see %s' % os.path.join(OUT, 'kotlinc-%d.log' % round_no))
            print('round %d: kotlinc: %d files with errors' % (round_no, len(errors)), flush=True)
            all_errors.update(errors)
            kept -= set(errors)
            continue
        jout = os.path.join(OUT, 'java')
        shutil.rmtree(jout, ignore_errors=True)
        args = os.path.join(OUT, 'javac.args')
        with open(args, 'w', encoding='utf-8') as f:
            f.write('\n'.join(['-d', jout, '-cp', os.pathsep.join([kout, classpath]), '--release', '17',
                               '-encoding', 'UTF-8', '-nowarn', '-proc:none', '-Xmaxerrs', '100000',
                               '-XDshould-stop.ifError=FLOW'] + java))
        code, text = run(['javac', '-J-Xmx6g', '@' + args], os.path.join(OUT, 'javac-%d.log' % round_no))
        errors = parse_errors(text)
        if code != 0:
            if not errors:
                sys.exit('javac failed without file errors: see %s' % os.path.join(OUT, 'javac-%d.log' % round_no))
            print('round %d: javac: %d files with errors' % (round_no, len(errors)), flush=True)
            all_errors.update(errors)
            kept -= set(errors)
            continue
        return kept, all_errors


def main():
    grow = '--grow' in sys.argv
    only = set(a for a in sys.argv[1:] if not a.startswith('--')) or None
    os.makedirs(OUT, exist_ok=True)
    files = sources(only)
    kept, errors = compile_rounds(files)
    src = os.path.realpath(prepare.SRC) + os.sep
    with open(os.path.join(OUT, 'errors.txt'), 'w', encoding='utf-8') as f:
        for path in sorted(errors):
            f.write('== %s\n' % path.replace(src, ''))
            for e in errors[path]:
                f.write('   %s\n' % e)
    # A file set aside after a round may only have failed because another one was: the first
    # round that saw it fail is the one kept above; files with no error of their own that were
    # never compiled do not occur, since a round compiles every file still kept.
    compiled = sorted(p[len(src):] for p in kept if p.startswith(src))
    print('%d files with errors (target/compile-all/errors.txt); %d first-commit files compile'
          % (len(errors), len(prepare.first_commit_in(compiled))))
    stubs = os.path.realpath(STUBS) + os.sep
    for p in sorted(errors):
        if p.startswith(stubs):
            print('  stubs/ file with errors (the build compiles stubs/ whole): %s' % p[len(stubs):])
    if grow:
        listed = prepare.listed_files()
        new = [p for p in compiled if p not in listed]
        with open(prepare.LIST, 'a', encoding='utf-8') as f:
            for p in new:
                f.write(p + '\n')
        print('added %d files to tools/compiled-files.txt' % len(new))
    listed_wrong = [p for p in errors if p.startswith(src) and p[len(src):] in prepare.listed_files()]
    for p in listed_wrong:
        print('  listed file with errors (the build fails): %s' % p[len(src):])


if __name__ == '__main__':
    main()
