#!/usr/bin/env python3
"""The files of a set that compile with the build (not run by CI).

  python3 tools/grow_set.py LIST [OUT=/tmp/cm]

After `mvn -q compile`: compiles the set against the build's classes as tools/measure_set.py does,
setting aside each file that fails, Kotlin or Java, until the rest compiles whole, and writes that
rest to OUT/kept.txt: the files that can join tools/compiled-files.txt (check first that none
declares a class that a listed file or stubs/ already does)."""
import os, re, sys, shutil, subprocess, collections
ROOT = os.getcwd(); sys.path.insert(0, os.path.join(ROOT, 'tools'))
import prepare
lst = sys.argv[1] if len(sys.argv) > 1 else '/tmp/cycle-files.txt'
OUT = sys.argv[2] if len(sys.argv) > 2 else '/tmp/cm'
os.makedirs(OUT, exist_ok=True)
SRC = os.path.realpath(prepare.SRC) + os.sep
rels = [l.strip() for l in open(lst) if l.strip()]
files = [SRC + r for r in rels if os.path.exists(SRC + r)]
ERR = re.compile(r'^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):(\d+)(?::\d+)?:? (error|warning|e|w)?:? ?(.*)$')
def parse(text):
    errs = collections.defaultdict(list); last = None
    for line in text.splitlines():
        m = ERR.match(line.strip())
        if m and m.group(3) not in ('warning', 'w'):
            last = errs[os.path.realpath(os.path.join(ROOT, m.group(1)))]
            last.append('%s: %s' % (m.group(2), m.group(4)))
        elif m: last = None
        elif last is not None and re.match(r'\s+(symbol|location)\b', line):
            last[-1] += ' | ' + line.strip()
    return errs
def run(cmd, log):
    slot = prepare.compile_slot()
    r = subprocess.run(cmd, capture_output=True, text=True, cwd=ROOT); slot.close()
    open(log, 'w').write(r.stdout + r.stderr); return r.returncode, r.stdout + r.stderr
cp = prepare.app_classpath(); kc = prepare.kotlin_compiler_classpath()
kept = set(files); own = {}; cascade = {}; aside = set(); rnd = 0
while True:
    rnd += 1
    kt = sorted(f for f in kept if f.endswith('.kt')); java = sorted(f for f in kept if f.endswith('.java'))
    kout = os.path.join(OUT, 'kotlin'); shutil.rmtree(kout, ignore_errors=True)
    if not kt: os.makedirs(kout); break
    open(OUT + '/k.args', 'w').write('\n'.join(prepare.kotlin_args(kout, cp, ['-Xfriend-paths=' + os.path.join(prepare.TARGET, 'classes')] + kt + java)))
    code, text = run(['java', '-Xmx6g', '-Xss8m', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + OUT + '/k.args'], OUT + '/kotlinc-%d.log' % rnd)
    if code == 0: break
    errs = parse(text)
    crashed = re.search(r'^File being compiled: (\S+)', text, re.M)
    if not errs and crashed: errs = {os.path.realpath(crashed.group(1)): ['kotlinc internal error']}
    if not errs: sys.exit('kotlinc failed without file errors: ' + OUT + '/kotlinc-%d.log' % rnd)
    print('round %d: %d Kotlin files with errors' % (rnd, len(errs)), flush=True)
    (own if rnd == 1 else cascade).update(errs); aside |= set(errs); kept -= set(errs)
while True:
    java = sorted(f for f in kept if f.endswith('.java'))
    if not java: break
    jout = os.path.join(OUT, 'java'); shutil.rmtree(jout, ignore_errors=True)
    open(OUT + '/j.args', 'w').write('\n'.join(['-d', jout, '-cp', os.pathsep.join([kout, cp]), '--release', '17', '-encoding', 'UTF-8', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW'] + java))
    code, text = run(['javac', '-J-Xmx6g', '@' + OUT + '/j.args'], OUT + '/javac.log')
    if code == 0: break
    jerr = parse(text); kept -= set(jerr); print('javac: %d files set aside' % len(jerr), flush=True)
    while True:
        kt = sorted(f for f in kept if f.endswith('.kt')); java = sorted(f for f in kept if f.endswith('.java'))
        kout = os.path.join(OUT, 'kotlin'); shutil.rmtree(kout, ignore_errors=True)
        if not kt: os.makedirs(kout); break
        open(OUT + '/k.args', 'w').write('\n'.join(prepare.kotlin_args(kout, cp, ['-Xfriend-paths=' + os.path.join(prepare.TARGET, 'classes')] + kt + java)))
        code, text = run(['java', '-Xmx6g', '-Xss8m', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + OUT + '/k.args'], OUT + '/kotlinc-g.log')
        if code == 0: break
        errs = parse(text)
        if not errs: sys.exit('kotlinc failed without file errors')
        kept -= set(errs); print('kotlinc: %d files set aside' % len(errs), flush=True)
open(OUT + '/kept.txt', 'w').write(''.join(f.replace(SRC, '') + '\n' for f in sorted(kept)))
print('kept %d of %d files (%s/kept.txt)' % (len(kept), len(files), OUT))
